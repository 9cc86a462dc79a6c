/*
 * Connects BonusHistoryActivity's annotated fields to the views with matching ids under a root
 * view, and routes clicks on iv_back to onViewClicked. unbind reverses this. The fields must not
 * be used after unbind, because it sets them to null.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.nordazo.shenbo.R;

public class BonusHistoryActivity_ViewBinding implements Unbinder {
  private BonusHistoryActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View view7f0800ef;

  @UiThread
  public BonusHistoryActivity_ViewBinding(BonusHistoryActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusHistoryActivity_ViewBinding(final BonusHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'srFresh'", SmartRefreshLayout.class);
    view =  Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800ef =  view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a double tap calls finish only once.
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
    BonusHistoryActivity target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws instead of
    // silently doing nothing.
    if( target==null ) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.srFresh = null;

    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
  }
}
