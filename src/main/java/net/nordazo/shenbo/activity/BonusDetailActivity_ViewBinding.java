/*
 * Connects BonusDetailActivity's six text fields to views found in source and routes iv_back to
 * the no-argument onViewClicked. Every lookup is required, so an id missing from the layout makes
 * the constructor throw. unbind nulls the fields and detaches the listener, and it may run only
 * once.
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
 * Binds BonusDetailActivity's views and its back-button click. unbind() releases them.
 */
public class BonusDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a repeated call.
   */
  private BonusDetailActivity target;

  /**
   * Remembered so unbind can remove the back listener even though the activity has no field for
   * it.
   */
  private View ivBackView;

  @UiThread
  public BonusDetailActivity_ViewBinding(BonusDetailActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusDetailActivity_ViewBinding(final BonusDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the target method takes no arguments; back is the
        // only click handled.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusDetailActivity target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvEnd = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
