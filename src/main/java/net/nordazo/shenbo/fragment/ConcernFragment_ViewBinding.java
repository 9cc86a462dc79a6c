/*
 * The constructor must run on the UI thread, with the fragment's inflated root as source. It keeps
 * the two clicked views in private fields because unbind needs them to detach the listeners. The
 * target field doubles as the cleared marker, so unbind works only once.
 */
package net.nordazo.shenbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;

/**
 * Binds ConcernFragment's two tab titles and sends their clicks to onViewClicked. unbind undoes both.
 */
public class ConcernFragment_ViewBinding implements Unbinder {
  private ConcernFragment target;

  private View tvPositionView;

  private View tvStoreView;

  @UiThread
  public ConcernFragment_ViewBinding(final ConcernFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onViewClicked'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    tvPositionView = view;
    // The debouncing listener ignores a click that follows another in quick succession, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    tvStoreView = view;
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
    ConcernFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.tvStore = null;

    // Removing the listener breaks the anonymous class's hold on the fragment.
    tvPositionView.setOnClickListener(null);
    tvPositionView = null;
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
  }
}
