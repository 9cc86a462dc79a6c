/*
 * Connects ModifyExpectationActivity's fields to views inside a root view. Taps on six of those
 * views all go to the Activity's single onViewClicked(View), which tells them apart by view id.
 * The title and the two salary EditTexts are bound only as fields. unbind undoes every binding
 * once: it sets the Activity's view fields to null, removes each listener, and throws
 * IllegalStateException if it is called again.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;

public class ModifyExpectationActivity_ViewBinding implements Unbinder {
  private ModifyExpectationActivity target;

  /**
   * Each tappable view is kept here so that unbind can remove its listener after the Activity's
   * own fields are cleared.
   */
  private View viewBack;

  private View viewRight;

  private View viewPosition;

  private View viewStatus;

  private View viewJobType;

  private View viewAddress;

  @UiThread
  public ModifyExpectationActivity_ViewBinding(ModifyExpectationActivity target) {
    // With no source given, lookups start at the window's decor view, which holds the whole layout
    // the Activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyExpectationActivity_ViewBinding(final ModifyExpectationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView, so a layout that does not match fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewRight = view;
    // Each listener passes the tapped view p0 along, and onViewClicked switches on its id, so
    // every listener can call the same method. Debouncing drops a tap that comes before the
    // previous tap's deferred re-enable, so a fast double tap on submit calls modify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onViewClicked'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    viewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoneyMin = Utils.findRequiredViewAsType(source, R.id.et_money_min, "field 'etMoneyMin'", EditText.class);
    target.etMoneyMax = Utils.findRequiredViewAsType(source, R.id.et_money_max, "field 'etMoneyMax'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_job_type, "field 'tvJobType' and method 'onViewClicked'");
    target.tvJobType = Utils.castView(view, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    viewJobType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field in the Activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    ModifyExpectationActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvPosition = null;
    target.tvStatus = null;
    target.etMoneyMin = null;
    target.etMoneyMax = null;
    target.tvJobType = null;
    target.tvAddress = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // target.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewStatus.setOnClickListener(null);
    viewStatus = null;
    viewJobType.setOnClickListener(null);
    viewJobType = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
