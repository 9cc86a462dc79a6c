/*
 * Connects EducationActivity's annotated fields to its layout and sends clicks on tv_right,
 * tv_start, tv_end, tv_degree and iv_back to onViewClicked(), where a switch on the view id picks
 * the action. Each view that gets a listener is also kept in a View field. unbind() can therefore
 * remove every listener, then null both the activity's fields and these references. A second call
 * to unbind() throws.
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

public class EducationActivity_ViewBinding implements Unbinder {
  private EducationActivity target;

  private View view7f08026e;

  private View view7f08022b;

  private View view7f080280;

  private View view7f080226;

  private View view7f0800ef;

  @UiThread
  public EducationActivity_ViewBinding(EducationActivity target) {
    // The lookups below are all required, so this form only works once the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationActivity_ViewBinding(final EducationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing or the view has another
    // type, so layout changes fail at binding time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // a listener. iv_back needs only the listener, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f08026e = view;
    // A debouncing listener ignores a click that follows another too closely, so a double tap on
    // submit does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    view7f080280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    view7f08022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSpecialty = Utils.findRequiredViewAsType(source, R.id.et_specialty, "field 'etSpecialty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_degree, "field 'tvDegree' and method 'onViewClicked'");
    target.tvDegree = Utils.castView(view, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    view7f080226 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationActivity target = this.target;
    // target is cleared first, so calling unbind() twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.etSchool = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.etSpecialty = null;
    target.tvDegree = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view7f08026e.setOnClickListener(null);
    view7f08026e = null;
    view7f080280.setOnClickListener(null);
    view7f080280 = null;
    view7f08022b.setOnClickListener(null);
    view7f08022b = null;
    view7f080226.setOnClickListener(null);
    view7f080226 = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
  }
}
