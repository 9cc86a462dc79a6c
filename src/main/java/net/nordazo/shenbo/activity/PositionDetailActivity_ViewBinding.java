/*
 * Connects PositionDetailActivity to its layout. The second constructor fills package-visible
 * fields of many kinds: TextViews, ImageViews, lists, a Banner, a TagFlowLayout, a WebView and a
 * SmartRefreshLayout. It also wires eight debounced listeners that all call onViewClicked(View).
 * unbind() nulls every field and then, in a second pass, detaches and forgets each listener view.
 * Construction belongs on the UI thread after the layout exists.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.widget.CircleImageView;

/**
 * Binds PositionDetailActivity's views (22 fields) and sends the eight clickable ids to
 * onViewClicked. unbind() releases them again.
 */
public class PositionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null marks a finished binding.
   */
  private PositionDetailActivity target;

  /**
   * Each clicked view is kept so that unbind() can detach its listener. iv_right, tv_distance and
   * tv_cv are also fields; the other five are click targets only.
   */
  private View ivRightView;
  private View tvDistanceView;
  private View tvCvView;
  private View ivBackView;
  private View ivServiceView;
  private View ivShareView;
  private View tvOnlineView;
  private View llPhoneView;

  @UiThread
  public PositionDetailActivity_ViewBinding(PositionDetailActivity target) {
    // Binds against the window's decor view, so every id below must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionDetailActivity_ViewBinding(final PositionDetailActivity target, View source) {
    this.target = target;

    // view is reused for every id that is also a click target, so each one is copied to its own
    // field before the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException naming the quoted field or method if the id is
    // missing. iv_right (the collect toggle) is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    // castView throws IllegalStateException if iv_right is not an ImageView.
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast, failing on a missing id or a wrong class
    // with the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    // tv_distance is both shown text and a click target, so like iv_right it is looked up once and
    // used both ways.
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    tvDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third-party widgets are checked by class as well, so replacing one of them in the layout
    // with a different class fails here.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_cv follows the same field-and-click pattern.
    view = Utils.findRequiredView(source, R.id.tv_cv, "field 'tvCv' and method 'onViewClicked'");
    target.tvCv = Utils.castView(view, R.id.tv_cv, "field 'tvCv'", TextView.class);
    tvCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.srFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'srFresh'", SmartRefreshLayout.class);
    // The remaining five ids have no field in the activity; it sees them only as the View passed
    // to onViewClicked, which has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops a tap that arrives before the re-enable posted by the
    // previous tap has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'onViewClicked'");
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "method 'onViewClicked'");
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    llPhoneView = view;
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
    PositionDetailActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the field pass after this.target has been
    // cleared.
    this.target = null;

    // From here the activity's fields are null; code that runs afterwards, such as a late network
    // callback, must not use them.
    target.ivRight = null;
    target.tvTitle = null;
    target.banner = null;
    target.rvList = null;
    target.tvPosition = null;
    target.tvType = null;
    target.tvAddress = null;
    target.tvNum = null;
    target.tvYear = null;
    target.tvDegree = null;
    target.tvPay = null;
    target.ivPic = null;
    target.tvCompany = null;
    target.tvDistance = null;
    target.flowLayout = null;
    target.webView = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvCv = null;
    target.rvComment = null;
    target.tvNoData = null;
    target.srFresh = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    ivRightView.setOnClickListener(null);
    // Nulling the stored views drops this binding's own references to the view tree.
    ivRightView = null;
    tvDistanceView.setOnClickListener(null);
    tvDistanceView = null;
    tvCvView.setOnClickListener(null);
    tvCvView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
  }
}
