/*
 * Connects CustomerAddActivity's annotated fields to its layout. The constructor finds each view
 * by id, assigns it to the matching activity field, and sends clicks on tv_phone, iv_back and
 * btn_submit to onViewClicked(). The clickable views are kept in View fields so unbind() can
 * detach their listeners. unbind() clears everything and throws if it is called again.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;

public class CustomerAddActivity_ViewBinding implements Unbinder {
  private CustomerAddActivity target;

  private View view7f0800ef;

  private View view7f08006c;

  private View view7f08025b;

  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
    // Searching the window's decor view only works once the activity's content view is set,
    // because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddActivity_ViewBinding(final CustomerAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing or the view has another
    // type, so a layout mismatch fails here instead of as a null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view7f08025b = view;
    // A debouncing listener ignores a click that follows another one too closely, so a double tap
    // on submit does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f08006c = view;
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
    CustomerAddActivity target = this.target;
    // target is set to null before anything else, so a second unbind() fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etWx = null;
    target.etQq = null;
    target.tvPhone = null;

    // Removing the listeners drops the anonymous classes that hold target.
    view7f08025b.setOnClickListener(null);
    view7f08025b = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f08006c.setOnClickListener(null);
    view7f08006c = null;
  }
}
