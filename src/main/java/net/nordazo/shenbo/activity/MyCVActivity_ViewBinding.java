/*
 * Connects MyCVActivity to its layout. The second constructor looks up twenty views under source
 * and assigns the activity's package-visible fields directly. It also wires ten debounced
 * listeners that all call the same onViewClicked(View). unbind() reverses this in two passes:
 * first it nulls the activity's fields, then it detaches and forgets each listener view.
 * Construction belongs on the UI thread after the layout exists.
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
import net.nordazo.shenbo.widget.CircleImageView;

/**
 * Binds MyCVActivity's header, section labels and the six section lists, and sends the ten
 * clickable ids to onViewClicked, which branches on the view id. unbind() undoes both.
 */
public class MyCVActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  private MyCVActivity target;

  /**
   * Each clicked view is kept so that unbind() can detach its listener.
   */
  private View ivHeaderView;
  private View ivBackView;
  private View flPersonView;
  private View flModifyView;
  private View tvEducationView;
  private View tvJobView;
  private View tvProjectView;
  private View tvSkillView;
  private View tvShowView;
  private View tvSelfView;

  @UiThread
  public MyCVActivity_ViewBinding(MyCVActivity target) {
    // Binds against the window's decor view, so every id below must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree holds all the ids, such as an inflated root; the
   * activity-only constructor passes the decor view.
   */
  @UiThread
  public MyCVActivity_ViewBinding(final MyCVActivity target, View source) {
    this.target = target;

    // view is reused for every id that is also a click target, so each one is copied to its own
    // field before the next lookup overwrites it.
    View view;
    // iv_header is both a bound field and a click target (it opens the avatar preview). castView
    // throws if the layout's view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: findRequiredViewAsType fails with IllegalStateException, naming the
    // quoted field, if the id is absent or the view is not the given TextView or RecyclerView
    // class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvWorkYears = Utils.findRequiredViewAsType(source, R.id.tv_work_years, "field 'tvWorkYears'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCompletePerson = Utils.findRequiredViewAsType(source, R.id.tv_complete_person, "field 'tvCompletePerson'", TextView.class);
    target.tvCompleteHope = Utils.findRequiredViewAsType(source, R.id.tv_complete_hope, "field 'tvCompleteHope'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCompleteEducation = Utils.findRequiredViewAsType(source, R.id.tv_complete_education, "field 'tvCompleteEducation'", TextView.class);
    target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rvEducation'", RecyclerView.class);
    target.tvCompleteJob = Utils.findRequiredViewAsType(source, R.id.tv_complete_job, "field 'tvCompleteJob'", TextView.class);
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.rvSkill = Utils.findRequiredViewAsType(source, R.id.rv_skill, "field 'rvSkill'", RecyclerView.class);
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    target.rvSelf = Utils.findRequiredViewAsType(source, R.id.rv_self, "field 'rvSelf'", RecyclerView.class);
    // The first failing lookup stops construction, so the order here only decides which missing id
    // is reported and which fields were already set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // From here on the ids are click targets only; the activity has no fields for them and sees
    // them only as the View passed to onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.fl_person, "method 'onViewClicked'");
    flPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_modify, "method 'onViewClicked'");
    flModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "method 'onViewClicked'");
    tvEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job, "method 'onViewClicked'");
    tvJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project, "method 'onViewClicked'");
    tvProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill, "method 'onViewClicked'");
    tvSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show, "method 'onViewClicked'");
    tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self, "method 'onViewClicked'");
    tvSelfView = view;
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
    // target is read into a local before the field is cleared, so the rest of the method can still
    // null the activity's fields.
    MyCVActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; code that runs later, such as a late network
    // callback, must not touch them.
    target.ivHeader = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvWorkYears = null;
    target.tvPhone = null;
    target.tvCompletePerson = null;
    target.tvCompleteHope = null;
    target.tvPosition = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.tvAddress = null;
    target.tvCompleteEducation = null;
    target.rvEducation = null;
    target.tvCompleteJob = null;
    target.rvJob = null;
    target.rvProject = null;
    target.rvSkill = null;
    target.rvShow = null;
    target.rvSelf = null;
    target.tvTitle = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    ivHeaderView.setOnClickListener(null);
    // The stored views are nulled too, so this binding no longer references the view tree.
    ivHeaderView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flPersonView.setOnClickListener(null);
    flPersonView = null;
    flModifyView.setOnClickListener(null);
    flModifyView = null;
    tvEducationView.setOnClickListener(null);
    tvEducationView = null;
    tvJobView.setOnClickListener(null);
    tvJobView = null;
    tvProjectView.setOnClickListener(null);
    tvProjectView = null;
    tvSkillView.setOnClickListener(null);
    tvSkillView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
    tvSelfView.setOnClickListener(null);
    tvSelfView = null;
  }
}
