/*
 * Connects HomeFragment to its inflated layout. The constructor fills 18 view fields and attaches
 * a debounced listener to 15 ids, all of which lead to the single onViewClicked. Seven of those
 * ids (tv_cooperation, fl_more, fl_news, ll_address_center, tv_search, ll_position, ll_sort) have
 * a listener but no field in the fragment. For those seven, the private View references here are
 * the only way unbind can reach them. Lookups run in order, so a missing or mis-typed view throws
 * at that point and leaves the fields assigned before it set.
 */
package net.nordazo.shenbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.widget.MyBanner;

/**
 * Binds HomeFragment's fields against the fragment's inflated view and sends the 15 clickable ids to
 * onViewClicked. unbind() undoes both.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once null, it marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * Each clicked view is kept so that unbind() can detach its listener. The seven category tabs
   * (tv_all ... tv_internship) are ImageViews despite their tv_ ids.
   */
  private View tvAllView;
  private View tvCompanyView;
  private View tvHourView;
  private View tvMoneyView;
  private View tvTemporayView;
  private View tvUrgentView;
  private View tvInternshipView;
  /**
   * tv_address is both a fragment field and a click target, unlike the seven views after it.
   */
  private View tvAddressView;
  /**
   * From this one on, the views have no field in the fragment, so this reference is unbind's only
   * handle on the listener.
   */
  private View tvCooperationView;
  private View flMoreView;
  private View flNewsView;
  private View llAddressCenterView;
  private View tvSearchView;
  private View llPositionView;
  private View llSortView;

  /**
   * source is the fragment's root view. The fragment's fields are assigned directly from this
   * class, so they cannot be private.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // view is reused for each clickable id and holds each one only long enough to store it and set
    // its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for fields that take no
    // click.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // castView throws if the layout's tab is not an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", ImageView.class);
    tvAllView = view;
    // Every listener calls the same onViewClicked with the clicked view, so HomeFragment must tell
    // the ids apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", ImageView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hour, "field 'tvHour' and method 'onViewClicked'");
    target.tvHour = Utils.castView(view, R.id.tv_hour, "field 'tvHour'", ImageView.class);
    tvHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", ImageView.class);
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temporay, "field 'tvTemporay' and method 'onViewClicked'");
    target.tvTemporay = Utils.castView(view, R.id.tv_temporay, "field 'tvTemporay'", ImageView.class);
    tvTemporayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urgent, "field 'tvUrgent' and method 'onViewClicked'");
    target.tvUrgent = Utils.castView(view, R.id.tv_urgent, "field 'tvUrgent'", ImageView.class);
    tvUrgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_internship, "field 'tvInternship' and method 'onViewClicked'");
    target.tvInternship = Utils.castView(view, R.id.tv_internship, "field 'tvInternship'", ImageView.class);
    tvInternshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_address is cast to TextView, unlike the seven ImageView tabs before it.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three TextViews and llRecommend are only stored; they get no listener.
    target.tvAddressCenter = Utils.findRequiredViewAsType(source, R.id.tv_address_center, "field 'tvAddressCenter'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    // vForDialog is a plain View (the popup anchor), so it needs no cast.
    target.vForDialog = Utils.findRequiredView(source, R.id.v_for_dialog, "field 'vForDialog'");
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // Method-only binding: the view is found but never cast or stored in the fragment, so any View
    // type in the layout works.
    view = Utils.findRequiredView(source, R.id.tv_cooperation, "method 'onViewClicked'");
    tvCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more, "method 'onViewClicked'");
    flMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_news, "method 'onViewClicked'");
    flNewsView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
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
    // This is the last lookup; a missing ll_sort throws only after every earlier field and
    // listener is already in place.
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
    // target is copied into a local so the fragment's fields can still be cleared after
    // this.target is set to null.
    HomeFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree after its view is gone.
    target.banner = null;
    target.viewPager = null;
    target.appbar = null;
    target.ivPoint = null;
    target.rvList = null;
    target.tvAll = null;
    target.tvCompany = null;
    target.tvHour = null;
    target.tvMoney = null;
    target.tvTemporay = null;
    target.tvUrgent = null;
    target.tvInternship = null;
    target.tvAddress = null;
    target.tvAddressCenter = null;
    target.tvPosition = null;
    target.tvSort = null;
    target.vForDialog = null;
    target.llRecommend = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvHourView.setOnClickListener(null);
    tvHourView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    tvTemporayView.setOnClickListener(null);
    tvTemporayView = null;
    tvUrgentView.setOnClickListener(null);
    tvUrgentView = null;
    tvInternshipView.setOnClickListener(null);
    tvInternshipView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    // These seven views are referenced only here, so skipping this step would leave their
    // listeners attached with nothing left to remove them.
    tvCooperationView.setOnClickListener(null);
    tvCooperationView = null;
    flMoreView.setOnClickListener(null);
    flMoreView = null;
    flNewsView.setOnClickListener(null);
    flNewsView = null;
    llAddressCenterView.setOnClickListener(null);
    llAddressCenterView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llPositionView.setOnClickListener(null);
    llPositionView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
