/*
 * Shows one pay slip fetched from the server by the id passed in the launching Intent. initData
 * sets the title, reads the id and calls getInfo, which sends a GET to "Salary/detail" with the
 * session token and that id. The callback parses the JSON into HttpResponse<SalaryDetailInfo> and
 * copies each field into its own TextView. When the response body carries any code other than 200,
 * the server's message is shown as a toast. The back arrow closes the screen.
 */
package net.nordazo.shenbo.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.SalaryDetailInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

/**
 * Holds one pay slip's views and the id of the record being shown; instances live only as long as
 * the screen is open.
 */
public class SalaryDetailActivity extends BaseActivity {

    /**
     * Butter Knife fills these fields through the matching SalaryDetailActivity_ViewBinding. Each
     * id must exist in activity_salary_detail as a TextView, or binding fails before any data is
     * set.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_job_number)
    TextView tvJobNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idc)
    TextView tvIdc;
    @BindView(R.id.tv_hire_date)
    TextView tvHireDate;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_work_day)
    TextView tvWorkDay;
    @BindView(R.id.tv_work_hour)
    TextView tvWorkHour;
    @BindView(R.id.tv_work_hour_price)
    TextView tvWorkHourPrice;
    @BindView(R.id.tv_subsidy_price)
    TextView tvSubsidyPrice;
    @BindView(R.id.tv_work_salary)
    TextView tvWorkSalary;
    @BindView(R.id.tv_subsidy_salary)
    TextView tvSubsidySalary;
    @BindView(R.id.tv_night_day)
    TextView tvNightDay;
    @BindView(R.id.tv_night_salary)
    TextView tvNightSalary;
    @BindView(R.id.tv_g1_hour)
    TextView tvG1Hour;
    @BindView(R.id.tv_g1_money)
    TextView tvG1Money;
    @BindView(R.id.tv_g2_hour)
    TextView tvG2Hour;
    @BindView(R.id.tv_g2_money)
    TextView tvG2Money;
    @BindView(R.id.tv_g3_hour)
    TextView tvG3Hour;
    @BindView(R.id.tv_g3_money)
    TextView tvG3Money;
    @BindView(R.id.tv_key_job)
    TextView tvKeyJob;
    @BindView(R.id.tv_smt)
    TextView tvSmt;
    @BindView(R.id.tv_harm)
    TextView tvHarm;
    @BindView(R.id.tv_union)
    TextView tvUnion;
    @BindView(R.id.tv_health_check)
    TextView tvHealthCheck;
    @BindView(R.id.tv_attendance_month)
    TextView tvAttendanceMonth;
    @BindView(R.id.tv_back_pay)
    TextView tvBackPay;
    @BindView(R.id.tv_absenteeism_hour)
    TextView tvAbsenteeismHour;
    @BindView(R.id.tv_absenteeism_money)
    TextView tvAbsenteeismMoney;
    @BindView(R.id.tv_leave_hour)
    TextView tvLeaveHour;
    @BindView(R.id.tv_leave_money)
    TextView tvLeaveMoney;
    @BindView(R.id.tv_sick_hour)
    TextView tvSickHour;
    @BindView(R.id.tv_sick_money)
    TextView tvSickMoney;
    @BindView(R.id.tv_late_minute)
    TextView tvLateMinute;
    @BindView(R.id.tv_late_money)
    TextView tvLateMoney;
    @BindView(R.id.tv_all_salary)
    TextView tvAllSalary;
    @BindView(R.id.tv_charge_cloth)
    TextView tvChargeCloth;
    @BindView(R.id.tv_charge_shoes)
    TextView tvChargeShoes;
    @BindView(R.id.tv_charge_car)
    TextView tvChargeCar;
    @BindView(R.id.tv_charge_eat)
    TextView tvChargeEat;
    @BindView(R.id.tv_charge_house)
    TextView tvChargeHouse;
    @BindView(R.id.tv_person_tax)
    TextView tvPersonTax;
    @BindView(R.id.tv_real_salary)
    TextView tvRealSalary;

    /**
     * Record id sent as the "id" request parameter; set once in initData before getInfo reads it.
     */
    private int id;

    /**
     * Adds nothing to the base class; kept only as an override point.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_salary_detail;
    }

    @Override
    public void initUI() {
    }

    /**
     * Order matters: id must be read before getInfo runs, because getInfo turns the field into the
     * request parameter at call time.
     */
    @Override
    public void initData() {
        tvTitle.setText("工资条");

        // A missing "id" extra yields 0, which is still sent as the string "0".
        id = getIntent().getIntExtra("id", 0);

        getInfo();
    }

    @Override
    public void initEvent() {
    }

    /**
     * Bound to the back arrow through the view binding; closing the activity is the only action.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Builds the callback first, then the parameters, then fires the request, so the UI update
     * happens only when the response arrives. Each call sends a new request, and nothing cancels
     * an earlier one.
     */
    private void getInfo() {
        NoProgressGetUtil noProgressGetUtil = new NoProgressGetUtil(SalaryDetailActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument SalaryDetailInfo at
                // runtime, so Gson builds the nested data object rather than a plain map.
                HttpResponse<SalaryDetailInfo> response = gson.fromJson(data,
                        new TypeToken<HttpResponse<SalaryDetailInfo>>() {
                        }.getType());
                // This checks the code inside the JSON body, not the code argument of
                // onHttpSuccess. A transport-level success can still land in the toast branch.
                if (response.getCode() == 200) {
                    SalaryDetailInfo salaryInfo = response.getData();
                    // With a 200 code but no data object, no view is touched, so the layout's
                    // default texts stay on screen.
                    if (salaryInfo != null) {
                        // Each view takes one server field, and the view names don't always match
                        // the keys: tvJobNumber gets job_name, tvKeyJob gets linchpin_allowance
                        // and tvChargeShoes gets deduction_key. To rename a key, change
                        // SalaryDetailInfo and this line together.
                        tvMonth.setText(salaryInfo.getMonth());
                        tvCompanyName.setText(salaryInfo.getCorporation());
                        tvJobNumber.setText(salaryInfo.getJob_name());
                        tvName.setText(salaryInfo.getName());
                        tvIdc.setText(salaryInfo.getId_card());
                        tvHireDate.setText(salaryInfo.getEntry_time());
                        tvBank.setText(salaryInfo.getPay_bank());
                        tvBankCard.setText(salaryInfo.getPay_account());
                        tvWorkDay.setText(salaryInfo.getWork_days());
                        tvWorkHour.setText(salaryInfo.getHours());
                        tvWorkHourPrice.setText(salaryInfo.getHour_normal());
                        tvSubsidyPrice.setText(salaryInfo.getHour_subsidy());
                        tvWorkSalary.setText(salaryInfo.getNormal_wage());
                        tvSubsidySalary.setText(salaryInfo.getExamine_allowance());
                        tvNightDay.setText(salaryInfo.getNight_day());
                        tvNightSalary.setText(salaryInfo.getNight_subsidy());
                        tvG1Hour.setText(salaryInfo.getOne_hours());
                        tvG1Money.setText(salaryInfo.getOne_amount());
                        tvG2Hour.setText(salaryInfo.getTwo_hours());
                        tvG2Money.setText(salaryInfo.getTwo_amount());
                        tvG3Hour.setText(salaryInfo.getThree_hours());
                        tvG3Money.setText(salaryInfo.getThree_amount());
                        tvKeyJob.setText(salaryInfo.getLinchpin_allowance());
                        tvSmt.setText(salaryInfo.getSmt_allowance());
                        tvHarm.setText(salaryInfo.getHarm_allowance());
                        tvUnion.setText(salaryInfo.getUnion_allowance());
                        tvHealthCheck.setText(salaryInfo.getPhysical_fee());
                        tvAttendanceMonth.setText(salaryInfo.getMonth_compensation());
                        tvBackPay.setText(salaryInfo.getBack_pay());
                        tvAbsenteeismHour.setText(salaryInfo.getAbsenteeism_hours());
                        tvAbsenteeismMoney.setText(salaryInfo.getAbsenteeism_amount());
                        tvLeaveHour.setText(salaryInfo.getThing_hours());
                        tvLeaveMoney.setText(salaryInfo.getThing_amount());
                        tvSickHour.setText(salaryInfo.getIllness_hours());
                        tvSickMoney.setText(salaryInfo.getIllness_amount());
                        tvLateMinute.setText(salaryInfo.getLate_early_minutes());
                        tvLateMoney.setText(salaryInfo.getLate_early_amount());
                        tvAllSalary.setText(salaryInfo.getDue_total());
                        tvChargeCloth.setText(salaryInfo.getDeduction_clothing());
                        tvChargeShoes.setText(salaryInfo.getDeduction_key());
                        tvChargeCar.setText(salaryInfo.getDeduction_fare());
                        tvChargeEat.setText(salaryInfo.getDeduction_meals());
                        tvChargeHouse.setText(salaryInfo.getDeduction_accommodation());
                        tvPersonTax.setText(salaryInfo.getIndividual_income_tax());
                        tvRealSalary.setText(salaryInfo.getPaid_salary());
                    }
                } else {
                    // The server's own msg is shown as given; the detail views keep whatever they
                    // held.
                    ToastUtils.show(response.getMsg());
                }
            }

            // Failures reported here produce no toast and no retry, so the screen simply stays
            // unfilled.
            @Override
            public void onHttpError(int code, int error, String msg) {
            }
        });

        // Example: with token "abc" and id 42 the request carries token=abc and id=42. The int is
        // converted with String.valueOf because the map holds only strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("id", String.valueOf(id));
        // "Salary/detail" is a relative path passed as given; the response comes back through the
        // callback built above.
        noProgressGetUtil.get("Salary/detail", params);
    }
}
