/*
 * Binds StartActivity's background image and skip label to its fields and sends debounced clicks
 * on the skip label to its onClick method. unbind clears both fields and the listener and throws
 * if called again.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Kept so unbind can remove the listener after it has already nulled the target's tvSkip field.
   */
  private View tvSkipView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, so the handler is not told which view was clicked.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvSkip = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
