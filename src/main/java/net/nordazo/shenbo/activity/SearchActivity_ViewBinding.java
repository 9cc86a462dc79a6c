/*
 * Connects SearchActivity's layout to its fields and click handler: the constructor looks up each
 * required view by id, stores it in the activity, and routes clicks on five views to onViewClicked
 * through debouncing listeners. The clickable views are kept here so unbind can detach their
 * listeners. unbind then clears the activity's view fields, so those fields are only valid between
 * construction and unbind.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.widget.SlidingTabLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Views with click listeners, kept so unbind can remove each listener.
   */
  private View tvAddressClickView;

  private View flCancelView;

  private View llAddressCenterView;

  private View llPositionView;

  private View llSortView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the activity window's decor view, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent from the layout; the message
    // names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tv_address is both a bound field and a click source, so it is stored in both places.
    tvAddressClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // being handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.tvAddressCenter = Utils.findRequiredViewAsType(source, R.id.tv_address_center, "field 'tvAddressCenter'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.vForDialog = Utils.findRequiredView(source, R.id.v_for_dialog, "field 'vForDialog'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_center, "method 'onViewClicked'");
    llAddressCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_position, "method 'onViewClicked'");
    llPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    llSortView = view;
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
    SearchActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.etSearch = null;
    target.slidingTabLayout = null;
    target.tvAddressCenter = null;
    target.tvPosition = null;
    target.tvSort = null;
    target.vForDialog = null;
    target.viewPager = null;

    // Listeners are removed so the views no longer call into the released activity.
    tvAddressClickView.setOnClickListener(null);
    tvAddressClickView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    llAddressCenterView.setOnClickListener(null);
    llAddressCenterView = null;
    llPositionView.setOnClickListener(null);
    llPositionView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
