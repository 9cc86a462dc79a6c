/*
 * Shows one bonus countdown. initData sets the title and calls getInfo once. getInfo requests
 * Timer/detail for the intent's "id" and, on code 200, writes shop, company, start date, salary
 * and the formatted end time into the bound text views. There is no refresh, paging or status
 * controller here; every failure just shows a toast.
 */
package net.nordazo.shenbo.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.BonusInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.DateUtils;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

/**
 * One bonus countdown (Timer/detail) for the int extra "id".
 */
public class BonusDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_end)
    TextView tvEnd;

    @Override
    public int bindLayout() {
        return R.layout.activity_bonus_detail;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("倒计时详情");
        // Runs once per creation; the screen is not reloaded after that.
        getInfo();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getInfo() {
        NoProgressGetUtil util = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String info) {
                // The body is parsed into a single BonusInfo, not a list as in BonusActivity.
                HttpResponse<BonusInfo> response = new Gson().fromJson(json, new TypeToken<HttpResponse<BonusInfo>>() {}.getType());
                if (response.getCode() == 200) {
                    BonusInfo bonus = response.getData();
                    tvName.setText(bonus.getShop_name());
                    tvCompany.setText(bonus.getCorp_name());
                    tvTime.setText(bonus.getStart_date());
                    tvMoney.setText(bonus.getSalary());
                    // end_time is in seconds; it is turned into a millisecond count and passed to
                    // DateUtils.getDate as a decimal string. Example: an end_time of 5 is passed
                    // as "5000".
                    tvEnd.setText(DateUtils.getDate(String.valueOf(bonus.getEnd_time() * 1000L)));
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int status, String info) {
                ToastUtils.show(info);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        // A missing extra falls back to 0, which is sent as "0".
        map.put("id", String.valueOf(getIntent().getIntExtra("id", 0)));
        util.get("Timer/detail", map);
    }
}
