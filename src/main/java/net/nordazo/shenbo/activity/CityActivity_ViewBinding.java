/*
 * Binds CityActivity's seven view fields by id under the source root and sends clicks on iv_back
 * to its no-argument onViewClicked. unbind clears those fields and detaches the one listener it
 * set. A second unbind call throws IllegalStateException.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import net.nordazo.shenbo.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    private View view7f0800ef;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target) {
        // The decor view is the root of the whole activity window, so every id in the activity
        // layout is reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityActivity_ViewBinding(final CityActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different class; the quoted
        // field name appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flCity = Utils.findRequiredViewAsType(source, R.id.fl_city, "field 'flCity'", FrameLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0800ef = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled; the clicked view is not passed on because the target method takes no
        // arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind fail at the null check.
        CityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.flCity = null;
        target.etSearch = null;
        target.rvList = null;
        target.rvSearch = null;
        target.indexBar = null;
        target.tvSideBarHint = null;

        // Detaching the listener drops the anonymous object that still references the activity.
        view7f0800ef.setOnClickListener(null);
        view7f0800ef = null;
    }
}
