/*
 * Looks each id up in source, stores four views in the activity's fields and gives four views
 * debounced listeners. All four listeners forward the tapped view to the single
 * onViewClicked(View), which has to tell them apart by id. The four clickable views are also kept
 * here, so unbind can null the activity's fields and detach the listeners after target is gone.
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

/**
 * Binds CodeLoginActivity's title, phone and code fields, and sends taps on iv_back, btn_login,
 * tv_account_login and tv_code to onViewClicked. unbind() releases both.
 */
public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  /**
   * Views kept only for unbind. iv_back, btn_login and tv_account_login have no field in the
   * activity, so this binding is their only reference.
   */
  private View tvCodeView;
  private View ivBackView;
  private View btnLoginView;
  private View tvAccountLoginView;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // Binds against the window's decor view, so every id below must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    // Stored before any lookup; unbind also uses its null state to know the binding was released.
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_code (the "get code" button) is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    // castView checks that the view already found is a TextView, so one object serves as both
    // tvCode and tvCodeView.
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // Debounced, so a rapid second tap does not send a second code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining three views are click targets only and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "method 'onViewClicked'");
    tvAccountLoginView = view;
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
    CodeLoginActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so nothing may use them once unbind has
    // run.
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
  }
}
