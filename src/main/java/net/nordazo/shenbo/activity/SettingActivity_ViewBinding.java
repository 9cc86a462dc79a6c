/*
 * Connects SettingActivity to its layout. tv_title is stored in the activity's tvTitle field.
 * iv_back, tv_account and tv_logout are found only to attach click listeners, which all call
 * onViewClicked(View). Those three views are held here so unbind() can detach the listeners. A
 * missing required view makes construction throw.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;

/**
 * Binds SettingActivity's title; taps on iv_back, tv_account and tv_logout go to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null marks the binding as already released.
   */
  private SettingActivity target;

  private View ivBackView;
  private View tvAccountView;
  private View tvLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // These three views have no field on the activity, so the references held here are the only
    // way unbind() can reach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onViewClicked'");
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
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
    SettingActivity target = this.target;
    // Guards against a second unbind(), which would otherwise reach view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views
    // stop keeping it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
