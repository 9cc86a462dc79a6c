/*
 * Binds the fragment's list and refresh views by id and clears them again on unbind. The
 * constructor stores the target and fills rvList and srFresh; unbind nulls both fields and the
 * target, so calling it a second time throws rather than passing silently.
 */
package net.nordazo.shenbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.nordazo.shenbo.R;

public class PositionListFragment_ViewBinding implements Unbinder {
    private PositionListFragment target;

    @UiThread
    public PositionListFragment_ViewBinding(PositionListFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the view is missing from the layout or has a different
        // class.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.srFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'srFresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PositionListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvList = null;
            target.srFresh = null;
        }
    }
}
