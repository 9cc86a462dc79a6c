/*
 * Connects PositionSearchFragment's list and refresh-layout fields to the rv_list and sr_fresh
 * views inside a given root view, and clears them again on unbind.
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

public class PositionSearchFragment_ViewBinding implements Unbinder {
  private PositionSearchFragment target;

  @UiThread
  public PositionSearchFragment_ViewBinding(PositionSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, so the layout must
    // contain both ids.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'srFresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionSearchFragment target = this.target;
    // A second unbind throws, because the first call has already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srFresh = null;
  }
}
