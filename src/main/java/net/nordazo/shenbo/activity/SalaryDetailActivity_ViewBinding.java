/*
 * Connects SalaryDetailActivity to its layout and releases it again. The constructor looks up each
 * required TextView by id in the source view and assigns it to the activity's matching field. It
 * also attaches a debounced click listener on iv_back that calls onViewClicked. unbind reverses
 * all of this: it clears the target, nulls every field, and detaches the listener from the back
 * view it kept. The intended order is one construction followed by at most one unbind.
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
 * Implements Butter Knife's Unbinder, so whoever holds the returned instance can undo the bindings
 * when the screen goes away.
 */
public class SalaryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value also serves as the "already unbound"
   * marker.
   */
  private SalaryDetailActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener without searching the layout
   * again.
   */
  private View view7f0800ef;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found. getWindow only returns a usable view once the activity has a window.
   */
  @UiThread
  public SalaryDetailActivity_ViewBinding(SalaryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below runs against source. A missing id or a view of another type throws at once,
   * naming the field in the quoted string, instead of leaving a null for later.
   */
  @UiThread
  public SalaryDetailActivity_ViewBinding(final SalaryDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to TextView. The quoted "field
    // 'tvTitle'" text only appears in the exception message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvJobNumber = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'tvJobNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdc = Utils.findRequiredViewAsType(source, R.id.tv_idc, "field 'tvIdc'", TextView.class);
    target.tvHireDate = Utils.findRequiredViewAsType(source, R.id.tv_hire_date, "field 'tvHireDate'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.tvWorkDay = Utils.findRequiredViewAsType(source, R.id.tv_work_day, "field 'tvWorkDay'", TextView.class);
    target.tvWorkHour = Utils.findRequiredViewAsType(source, R.id.tv_work_hour, "field 'tvWorkHour'", TextView.class);
    target.tvWorkHourPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_hour_price, "field 'tvWorkHourPrice'", TextView.class);
    target.tvSubsidyPrice = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_price, "field 'tvSubsidyPrice'", TextView.class);
    target.tvWorkSalary = Utils.findRequiredViewAsType(source, R.id.tv_work_salary, "field 'tvWorkSalary'", TextView.class);
    target.tvSubsidySalary = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_salary, "field 'tvSubsidySalary'", TextView.class);
    target.tvNightDay = Utils.findRequiredViewAsType(source, R.id.tv_night_day, "field 'tvNightDay'", TextView.class);
    target.tvNightSalary = Utils.findRequiredViewAsType(source, R.id.tv_night_salary, "field 'tvNightSalary'", TextView.class);
    target.tvG1Hour = Utils.findRequiredViewAsType(source, R.id.tv_g1_hour, "field 'tvG1Hour'", TextView.class);
    target.tvG1Money = Utils.findRequiredViewAsType(source, R.id.tv_g1_money, "field 'tvG1Money'", TextView.class);
    target.tvG2Hour = Utils.findRequiredViewAsType(source, R.id.tv_g2_hour, "field 'tvG2Hour'", TextView.class);
    target.tvG2Money = Utils.findRequiredViewAsType(source, R.id.tv_g2_money, "field 'tvG2Money'", TextView.class);
    target.tvG3Hour = Utils.findRequiredViewAsType(source, R.id.tv_g3_hour, "field 'tvG3Hour'", TextView.class);
    target.tvG3Money = Utils.findRequiredViewAsType(source, R.id.tv_g3_money, "field 'tvG3Money'", TextView.class);
    target.tvKeyJob = Utils.findRequiredViewAsType(source, R.id.tv_key_job, "field 'tvKeyJob'", TextView.class);
    target.tvSmt = Utils.findRequiredViewAsType(source, R.id.tv_smt, "field 'tvSmt'", TextView.class);
    target.tvHarm = Utils.findRequiredViewAsType(source, R.id.tv_harm, "field 'tvHarm'", TextView.class);
    target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tv_union, "field 'tvUnion'", TextView.class);
    target.tvHealthCheck = Utils.findRequiredViewAsType(source, R.id.tv_health_check, "field 'tvHealthCheck'", TextView.class);
    target.tvAttendanceMonth = Utils.findRequiredViewAsType(source, R.id.tv_attendance_month, "field 'tvAttendanceMonth'", TextView.class);
    target.tvBackPay = Utils.findRequiredViewAsType(source, R.id.tv_back_pay, "field 'tvBackPay'", TextView.class);
    target.tvAbsenteeismHour = Utils.findRequiredViewAsType(source, R.id.tv_absenteeism_hour, "field 'tvAbsenteeismHour'", TextView.class);
    target.tvAbsenteeismMoney = Utils.findRequiredViewAsType(source, R.id.tv_absenteeism_money, "field 'tvAbsenteeismMoney'", TextView.class);
    target.tvLeaveHour = Utils.findRequiredViewAsType(source, R.id.tv_leave_hour, "field 'tvLeaveHour'", TextView.class);
    target.tvLeaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_leave_money, "field 'tvLeaveMoney'", TextView.class);
    target.tvSickHour = Utils.findRequiredViewAsType(source, R.id.tv_sick_hour, "field 'tvSickHour'", TextView.class);
    target.tvSickMoney = Utils.findRequiredViewAsType(source, R.id.tv_sick_money, "field 'tvSickMoney'", TextView.class);
    target.tvLateMinute = Utils.findRequiredViewAsType(source, R.id.tv_late_minute, "field 'tvLateMinute'", TextView.class);
    target.tvLateMoney = Utils.findRequiredViewAsType(source, R.id.tv_late_money, "field 'tvLateMoney'", TextView.class);
    target.tvAllSalary = Utils.findRequiredViewAsType(source, R.id.tv_all_salary, "field 'tvAllSalary'", TextView.class);
    target.tvChargeCloth = Utils.findRequiredViewAsType(source, R.id.tv_charge_cloth, "field 'tvChargeCloth'", TextView.class);
    target.tvChargeShoes = Utils.findRequiredViewAsType(source, R.id.tv_charge_shoes, "field 'tvChargeShoes'", TextView.class);
    target.tvChargeCar = Utils.findRequiredViewAsType(source, R.id.tv_charge_car, "field 'tvChargeCar'", TextView.class);
    target.tvChargeEat = Utils.findRequiredViewAsType(source, R.id.tv_charge_eat, "field 'tvChargeEat'", TextView.class);
    target.tvChargeHouse = Utils.findRequiredViewAsType(source, R.id.tv_charge_house, "field 'tvChargeHouse'", TextView.class);
    target.tvPersonTax = Utils.findRequiredViewAsType(source, R.id.tv_person_tax, "field 'tvPersonTax'", TextView.class);
    target.tvRealSalary = Utils.findRequiredViewAsType(source, R.id.tv_real_salary, "field 'tvRealSalary'", TextView.class);
    // Here the view only needs a click, so no cast is made; the string names the handler method
    // for error reporting.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Stored before the listener is set, so unbind can always reach this view.
    view7f0800ef = view;
    // DebouncingOnClickListener drops a second click that arrives before its pending re-enable has
    // run, so a fast double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the final target parameter, not the field, so the listener keeps working until
        // it is removed in unbind.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryDetailActivity target = this.target;
    // A second unbind call fails loudly here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step throws, the instance counts as unbound.
    this.target = null;

    // Nulling each view field drops the activity's references into the view tree after unbind; any
    // later setText in a late callback would then hit a null field.
    target.tvTitle = null;
    target.tvMonth = null;
    target.tvCompanyName = null;
    target.tvJobNumber = null;
    target.tvName = null;
    target.tvIdc = null;
    target.tvHireDate = null;
    target.tvBank = null;
    target.tvBankCard = null;
    target.tvWorkDay = null;
    target.tvWorkHour = null;
    target.tvWorkHourPrice = null;
    target.tvSubsidyPrice = null;
    target.tvWorkSalary = null;
    target.tvSubsidySalary = null;
    target.tvNightDay = null;
    target.tvNightSalary = null;
    target.tvG1Hour = null;
    target.tvG1Money = null;
    target.tvG2Hour = null;
    target.tvG2Money = null;
    target.tvG3Hour = null;
    target.tvG3Money = null;
    target.tvKeyJob = null;
    target.tvSmt = null;
    target.tvHarm = null;
    target.tvUnion = null;
    target.tvHealthCheck = null;
    target.tvAttendanceMonth = null;
    target.tvBackPay = null;
    target.tvAbsenteeismHour = null;
    target.tvAbsenteeismMoney = null;
    target.tvLeaveHour = null;
    target.tvLeaveMoney = null;
    target.tvSickHour = null;
    target.tvSickMoney = null;
    target.tvLateMinute = null;
    target.tvLateMoney = null;
    target.tvAllSalary = null;
    target.tvChargeCloth = null;
    target.tvChargeShoes = null;
    target.tvChargeCar = null;
    target.tvChargeEat = null;
    target.tvChargeHouse = null;
    target.tvPersonTax = null;
    target.tvRealSalary = null;

    // Removing the listener breaks the link from the back view to the captured activity, and
    // nulling the field releases the view itself.
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
  }
}
