/*
 * Assigns PersonCVActivity's nine TextViews and six RecyclerViews from the source view and routes
 * iv_back taps to onViewClicked(). unbind() nulls all of them and detaches the listener.
 * Construction throws if any id is missing or has the wrong class. A second unbind() throws
 * because target is already null.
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

import net.nordazo.shenbo.R;

/**
 * Binds PersonCVActivity's views and its back-button click. unbind() releases them.
 */
public class PersonCVActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this.
   */
  private PersonCVActivity target;

  private View ivBackView;

  @UiThread
  public PersonCVActivity_ViewBinding(PersonCVActivity target) {
    // The decor view is searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCVActivity_ViewBinding(final PersonCVActivity target, View source) {
    this.target = target;

    View view;
    // The first missing or mistyped id stops construction with IllegalStateException, and the
    // fields after it stay unassigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvWorkYears = Utils.findRequiredViewAsType(source, R.id.tv_work_years, "field 'tvWorkYears'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rvEducation'", RecyclerView.class);
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.rvSkill = Utils.findRequiredViewAsType(source, R.id.rv_skill, "field 'rvSkill'", RecyclerView.class);
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    target.rvSelf = Utils.findRequiredViewAsType(source, R.id.rv_self, "field 'rvSelf'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debounced listener ignores a tap that comes before the previous tap's posted re-enable
    // has run, so a quick double tap calls finish only once.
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
    PersonCVActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds the view tree through them; code that
    // runs afterwards must not use them.
    target.tvTitle = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvWorkYears = null;
    target.tvPhone = null;
    target.tvPosition = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.tvAddress = null;
    target.rvEducation = null;
    target.rvJob = null;
    target.rvProject = null;
    target.rvSkill = null;
    target.rvShow = null;
    target.rvSelf = null;

    // Removing the listener releases the anonymous class that holds target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
