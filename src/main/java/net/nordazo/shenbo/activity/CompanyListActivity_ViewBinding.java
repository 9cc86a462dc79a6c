/*
 * Connects CompanyListActivity's title, list and refresh-layout fields to views found in source,
 * and routes iv_back taps to the no-argument onViewClicked. Every lookup is required, so a missing
 * id makes the constructor throw. unbind nulls the fields and detaches the listener, and it may
 * run only once.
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

/**
 * Binds CompanyListActivity's views and its back-button click. unbind() releases them.
 */
public class CompanyListActivity_ViewBinding implements Unbinder {
  private CompanyListActivity target;

  /**
   * The back view has no field in the activity; it is kept only so unbind can remove its listener.
   */
  private View ivBackView;

  @UiThread
  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    // Uses the decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'srFresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyListActivity target = this.target;
    // A repeated unbind throws here, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.srFresh = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
