/*
 * Binds the views of a CheckCVActivity to its fields and routes clicks on three of them to its
 * onViewClicked(View) method, then undoes that in unbind. The constructor finds each view by id
 * under the source root and stores it in the activity's field. It also keeps the three clickable
 * views in its own fields so unbind can detach their listeners. unbind may run only once: a second
 * call finds target already null and throws IllegalStateException.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.nordazo.shenbo.R;

public class CheckCVActivity_ViewBinding implements Unbinder {
    private CheckCVActivity target;

    private View view7f0800ef;
    private View view7f080123;
    private View view7f08012d;

    @UiThread
    public CheckCVActivity_ViewBinding(CheckCVActivity target) {
        // The window's decor view is the root of the whole activity window, so every id in the
        // activity's layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckCVActivity_ViewBinding(final CheckCVActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.vForDialog = Utils.findRequiredView(source, R.id.v_for_dialog, "field 'vForDialog'");
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.srFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'srFresh'", SmartRefreshLayout.class);
        // Each of the three listeners passes the clicked view on, so the single
        // onViewClicked(View) can tell them apart by id; the debouncing listener drops repeat
        // clicks that arrive before the previous one has been handled.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0800ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_company, "method 'onViewClicked'");
        view7f080123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_position, "method 'onViewClicked'");
        view7f08012d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field before any other work makes any later
        // call fail at the null check instead of clearing fields a second time.
        CheckCVActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCompany = null;
        target.tvPosition = null;
        target.vForDialog = null;
        target.rvList = null;
        target.srFresh = null;

        // Removing each listener drops the anonymous listener objects, which hold a reference to
        // the activity, before the view fields are cleared.
        view7f0800ef.setOnClickListener(null);
        view7f0800ef = null;
        view7f080123.setOnClickListener(null);
        view7f080123 = null;
        view7f08012d.setOnClickListener(null);
        view7f08012d = null;
    }
}
