/*
 * Connects InformationActivity's title, sliding tab layout and ViewPager fields to views under a
 * root, and sends back-button clicks to onViewClicked. A lookup throws when the id is missing or
 * the view has another type. unbind() nulls the three fields and removes the listener, and it is
 * allowed only once.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.widget.SlidingTabLayout;

/**
 * Binds InformationActivity's title, tabs, pager and back-button click. unbind() releases them.
 */
public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  /**
   * Held so the listener can be removed in unbind.
   */
  private View ivBackView;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The tab view must be the app's own SlidingTabLayout, or the typed lookup fails.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores closely spaced repeat taps.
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
    InformationActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the tabs, pager and title.
    target.tvTitle = null;
    target.slidingTabLayout = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
