/*
 * Connects MainActivity's fields to views and its tab handler to clicks. The constructor looks up
 * nine views by id and stores them in the activity's fields. It then gives the four bottom-bar
 * items a DebouncingOnClickListener that forwards to onViewClicked. The item views are kept so
 * unbind can later remove those listeners and null every field it set.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llPageView;
  private View llConcernView;
  private View llStoreView;
  private View llMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails right away if an id is missing or has the wrong type,
    // instead of leaving a null field.
    target.ivPage = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'ivPage'", ImageView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.ivConcern = Utils.findRequiredViewAsType(source, R.id.iv_concern, "field 'ivConcern'", ImageView.class);
    target.tvConcern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Items are looked up as plain View because only their click is needed. Each one is kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_page, "method 'onViewClicked'");
    llPageView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_concern, "method 'onViewClicked'");
    llConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewClicked'");
    llMineView = view;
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
    MainActivity target = this.target;
    // unbind works only once. target is cleared first, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPage = null;
    target.tvPage = null;
    target.ivConcern = null;
    target.tvConcern = null;
    target.ivStore = null;
    target.tvStore = null;
    target.ivMine = null;
    target.tvMine = null;
    target.llBottom = null;

    // Removing the listeners stops the item views from calling into the activity after unbinding.
    llPageView.setOnClickListener(null);
    llPageView = null;
    llConcernView.setOnClickListener(null);
    llConcernView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
