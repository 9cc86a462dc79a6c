/*
 * Looks up MineFragment's views by id in the inflated layout and assigns its three annotated
 * fields. It attaches a debouncing click listener to each of the fifteen clickable views, and
 * every listener forwards to target.onViewClicked. Each clickable view is also kept in a field of
 * its own so that unbind can detach its listener later. unbind may be called only once: it nulls
 * target first, so a second call throws IllegalStateException.
 */
package net.nordazo.shenbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how repeated unbinding is detected.
   */
  private MineFragment target;

  /**
   * One field per clickable view, kept only so unbind can clear its listener.
   */
  private View view2131230963;

  private View view2131231290;

  private View view2131231240;

  private View view2131231311;

  private View view2131231276;

  private View view2131231258;

  private View view2131231351;

  private View view2131231293;

  private View view2131231264;

  private View view2131231346;

  private View view2131231343;

  private View view2131231349;

  private View view2131231332;

  private View view2131231320;

  private View view2131231241;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    // castView fails unless the view found is a CircleImageView.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    view2131230963 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // re-enables clicks, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are bound as fields only and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llSeeCv = Utils.findRequiredViewAsType(source, R.id.ll_see_cv, "field 'llSeeCv'", LinearLayout.class);
    // The remaining views are bound only for clicks and are never stored in the fragment. Each
    // passes the clicked view on, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
    view2131231290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bonus, "method 'onViewClicked'");
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_cv, "method 'onViewClicked'");
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consult, "method 'onViewClicked'");
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131231351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    view2131231264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_tv, "method 'onViewClicked'");
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_salary, "method 'onViewClicked'");
    view2131231343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClicked'");
    view2131231349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view2131231320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bonus_intro, "method 'onViewClicked'");
    view2131231241 = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call fails at the guard above.
    this.target = null;

    // The fragment stops holding references to views from the destroyed layout.
    target.ivHeader = null;
    target.tvName = null;
    target.llSeeCv = null;

    // Each listener captures target, so removing the listeners also frees the fragment from the
    // views.
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231351.setOnClickListener(null);
    view2131231351 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
    view2131231343.setOnClickListener(null);
    view2131231343 = null;
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
  }
}
