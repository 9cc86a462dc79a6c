/*
 * Connects CommunicationDetailActivity's title, list, refresh layout and input field to views
 * found in source, and routes taps on iv_back and tv_send to onViewClicked(View), which switches
 * on the view id. Both listeners are debounced, so a quick double tap on send fires once. unbind
 * nulls the four fields and detaches both listeners, and it may run only once.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.nordazo.shenbo.R;

/**
 * Binds CommunicationDetailActivity's views and its back and send clicks. unbind() releases them.
 */
public class CommunicationDetailActivity_ViewBinding implements Unbinder {
  private CommunicationDetailActivity target;

  /**
   * Click-only views with no field in the activity, kept here so unbind can detach their
   * listeners.
   */
  private View ivBackView;

  private View tvSendView;

  @UiThread
  public CommunicationDetailActivity_ViewBinding(CommunicationDetailActivity target) {
    // Looks up views from the decor view, so the layout must already be set and must hold every id
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationDetailActivity_ViewBinding(final CommunicationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'srFresh'", SmartRefreshLayout.class);
    // Required lookup: a layout without et_content makes this constructor throw.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    // Same handler as back; the activity picks the branch by view id.
    tvSendView = view;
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
    CommunicationDetailActivity target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.srFresh = null;
    target.etContent = null;

    // Detaching the listeners drops the views' references to the anonymous listeners and, through
    // them, to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
