/*
 * Connects StoreDetailActivity to its layout. Seven views go into the activity's fields.
 * tv_collect and iv_back also get click listeners that call onViewClicked(View), and iv_back,
 * which has no field, is held only here. Construct after the content view is set, because every
 * lookup is required and a missing view throws. unbind() clears the fields, detaches both
 * listeners and refuses a second call.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;

/**
 * Binds StoreDetailActivity's views and its back and follow clicks. unbind() releases them.
 */
public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks a released binding.
   */
  private StoreDetailActivity target;

  private View ivBackView;

  private View tvCollectView;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Searches for the views from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_collect is both a field and a click source, so it is found once, cast for the field, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    StoreDetailActivity target = this.target;
    // A repeat call throws instead of working on fields that are already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCollect = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvAddress = null;
    target.rvList = null;

    // Dropping the listeners releases the anonymous classes that hold the activity.
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
