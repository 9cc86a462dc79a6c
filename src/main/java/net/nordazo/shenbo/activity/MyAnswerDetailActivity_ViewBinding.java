/*
 * Assigns the five TextViews of MyAnswerDetailActivity from the given source view and makes
 * iv_back call onViewClicked(). Construction throws if any id is missing or has the wrong class.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;

/**
 * Binds MyAnswerDetailActivity's title, the answer's texts and the back-button click. unbind() releases them.
 */
public class MyAnswerDetailActivity_ViewBinding implements Unbinder {
  private MyAnswerDetailActivity target;

  private View ivBackView;

  @UiThread
  public MyAnswerDetailActivity_ViewBinding(MyAnswerDetailActivity target) {
    // Searching the decor view means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAnswerDetailActivity_ViewBinding(final MyAnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked is called, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnswerDetailActivity target = this.target;
    // Because target is copied and cleared first, a repeated unbind() fails with
    // IllegalStateException instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvAnswer = null;

    // Removing the listener drops the anonymous class, which holds target, from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
