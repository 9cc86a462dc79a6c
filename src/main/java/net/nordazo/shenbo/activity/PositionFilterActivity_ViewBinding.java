/*
 * Looks up PositionFilterActivity's views in the given root, writes them into its package-visible
 * fields, and attaches the back-button listener; unbind reverses this once.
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

import net.nordazo.shenbo.R;

/**
 * Binds PositionFilterActivity's title, category columns and back-button click. unbind() releases them.
 */
public class PositionFilterActivity_ViewBinding implements Unbinder {
  private PositionFilterActivity target;

  private View ivBackView;

  @UiThread
  public PositionFilterActivity_ViewBinding(PositionFilterActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionFilterActivity_ViewBinding(final PositionFilterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or its view has the wrong type, so a layout
    // change fails here instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvOne = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rvOne'", RecyclerView.class);
    target.rvTwo = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'rvTwo'", RecyclerView.class);
    target.rvThree = Utils.findRequiredViewAsType(source, R.id.rv_three, "field 'rvThree'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    PositionFilterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvOne = null;
    target.rvTwo = null;
    target.rvThree = null;

    // Removing the listener drops the view's reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
