/*
 * Connects ModifyPersonInfoActivity to its layout in a fixed order. Plain fields are looked up and
 * cast in one step. Ids that are also tapped are found once, cast into the field and given a
 * listener. Ids that are only tapped (iv_back, fl_header, fl_disabled) get a listener without any
 * activity field. Every listener forwards the tapped view to the same onViewClicked(View), so the
 * activity tells the targets apart by id. The activity must not use any bound field after
 * unbind(), which nulls them all.
 */
package net.nordazo.shenbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.widget.CircleImageView;

/**
 * Binds ModifyPersonInfoActivity's form fields by id and sends the 15 clickable ids (pickers, menus,
 * certificate images, save) to onViewClicked. unbind() undoes both.
 */
public class ModifyPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null value is how unbind() detects a repeated
   * call.
   */
  private ModifyPersonInfoActivity target;

  /**
   * Each clicked view is kept so that unbind() can detach its listener. ivHeader is bound but not
   * clicked itself: the tap goes to fl_header around it.
   */
  private View tvRightView;
  private View tvWorkYearsView;
  private View tvSexView;
  private View tvBirthdayView;
  private View tvCityView;
  private View tvPoliticView;
  private View tvMarriageView;
  private View tvAddressView;
  private View ivOneView;
  private View ivTwoView;
  private View ivThreeView;
  private View ivRejectView;
  private View ivBackView;
  /**
   * flHeaderView, flDisabledView and ivBackView have no matching field on the activity, so these
   * references are the only handle the binding keeps on them.
   */
  private View flHeaderView;
  private View flDisabledView;

  @UiThread
  public ModifyPersonInfoActivity_ViewBinding(ModifyPersonInfoActivity target) {
    // Binds against the window's decor view, so every id below must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom; the first missing or wrongly typed id throws, leaving target set
   * and every field assigned before it filled.
   */
  @UiThread
  public ModifyPersonInfoActivity_ViewBinding(final ModifyPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // ivHeader must be a CircleImageView from the app's widget package; a plain ImageView with
    // this id fails the cast.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Ids that are both a field and a click target are looked up once, cast to the field's type,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as etName get no listener and no extra reference, so unbind() only nulls
    // them.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // tvPhone is a TextView, not an EditText, and gets no listener here.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // Each tapped TextView repeats the tv_right pattern: one lookup, a cast into the field, a
    // stored reference and a listener.
    view = Utils.findRequiredView(source, R.id.tv_work_years, "field 'tvWorkYears' and method 'onViewClicked'");
    target.tvWorkYears = Utils.castView(view, R.id.tv_work_years, "field 'tvWorkYears'", TextView.class);
    tvWorkYearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etIdc sits between two tap targets; its position only affects which id is reported first
    // when several are missing.
    target.etIdc = Utils.findRequiredViewAsType(source, R.id.et_idc, "field 'etIdc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_birthday, tv_city and the other tapped TextViews must stay TextViews; swapping one for a
    // different widget class makes castView throw.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStature = Utils.findRequiredViewAsType(source, R.id.et_stature, "field 'etStature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_politic, "field 'tvPolitic' and method 'onViewClicked'");
    target.tvPolitic = Utils.castView(view, R.id.tv_politic, "field 'tvPolitic'", TextView.class);
    tvPoliticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marriage, "field 'tvMarriage' and method 'onViewClicked'");
    target.tvMarriage = Utils.castView(view, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    tvMarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_address closes the run of eight tapped TextViews that started with tv_right.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDisabled, tvApprove and llDisabled are bound without listeners; the activity only holds
    // them as fields.
    target.tvDisabled = Utils.findRequiredViewAsType(source, R.id.tv_disabled, "field 'tvDisabled'", TextView.class);
    target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    // llDisabled must be a LinearLayout for the cast to succeed.
    target.llDisabled = Utils.findRequiredViewAsType(source, R.id.ll_disabled, "field 'llDisabled'", LinearLayout.class);
    // The four ImageViews each get their own listener yet share onViewClicked, so each must keep a
    // distinct id for the activity to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onViewClicked'");
    target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
    ivOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'onViewClicked'");
    target.ivTwo = Utils.castView(view, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    ivTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'onViewClicked'");
    target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", ImageView.class);
    ivThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reject, "field 'ivReject' and method 'onViewClicked'");
    target.ivReject = Utils.castView(view, R.id.iv_reject, "field 'ivReject'", ImageView.class);
    ivRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field: the binding needs the view only long enough to attach the listener
    // and, later, to remove it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_header receives the taps for the header image, so a layout that drops this id breaks
    // construction, not just the tap.
    view = Utils.findRequiredView(source, R.id.fl_header, "method 'onViewClicked'");
    flHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup, so a missing fl_disabled throws only after every field above has been assigned.
    view = Utils.findRequiredView(source, R.id.fl_disabled, "method 'onViewClicked'");
    flDisabledView = view;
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
    // The local copy lets target be cleared before the fields are nulled.
    ModifyPersonInfoActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 fields are nulled, including those without listeners, so the activity drops every
    // reference into the view tree.
    target.ivHeader = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etName = null;
    target.tvPhone = null;
    target.etQq = null;
    target.etEmail = null;
    target.tvWorkYears = null;
    target.etIdc = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvCity = null;
    target.etStature = null;
    target.tvPolitic = null;
    target.tvMarriage = null;
    target.tvAddress = null;
    target.tvDisabled = null;
    target.tvApprove = null;
    target.llDisabled = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivReject = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    tvRightView.setOnClickListener(null);
    // Each stored view is nulled right after its listener is removed, so the binding holds no
    // views once unbind() returns.
    tvRightView = null;
    tvWorkYearsView.setOnClickListener(null);
    tvWorkYearsView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvPoliticView.setOnClickListener(null);
    tvPoliticView = null;
    tvMarriageView.setOnClickListener(null);
    tvMarriageView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivOneView.setOnClickListener(null);
    ivOneView = null;
    ivTwoView.setOnClickListener(null);
    ivTwoView = null;
    ivThreeView.setOnClickListener(null);
    ivThreeView = null;
    ivRejectView.setOnClickListener(null);
    ivRejectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flHeaderView.setOnClickListener(null);
    flHeaderView = null;
    // The fifteenth removal, matching the fifteen listeners set in the constructor; a new tap
    // target needs both a listener there and a removal here.
    flDisabledView.setOnClickListener(null);
    flDisabledView = null;
  }
}
