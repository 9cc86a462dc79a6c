/*
 * Connects CustomerActivity's title, avatar, name and phone fields to views under a root, and
 * routes back-button clicks to onViewClicked. A lookup throws if the id is missing or the view has
 * another type. unbind() nulls every field and removes the listener, and it works only once.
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
import net.nordazo.shenbo.widget.CircleImageView;

/**
 * Binds CustomerActivity's views and its back-button click. unbind() releases them.
 */
public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View ivBackView;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // Looks views up under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The avatar view must be a CircleImageView, or the typed lookup fails.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // A debouncing listener ignores taps that come too close together.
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
    CustomerActivity target = this.target;
    // A repeated unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields removes the activity's hold on these views.
    target.tvTitle = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
