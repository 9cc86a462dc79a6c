/*
 * Edits and submits a work expectation: position, status, salary range, work mode and place. The
 * labels on screen come from the "info" extra or from pickers. The ids sent to the server sit in
 * four fields that change together with each label. Status and mode choices are fetched from the
 * dictionary endpoint and shown in a bottom menu; the position comes back from
 * PositionFilterActivity through onActivityResult, and the place comes from GetAreaData. A tap on
 * submit checks every field; modify then sends the form, and on code 200 it posts a CVEvent and
 * closes.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CVEvent;
import net.nordazo.shenbo.model.ExpectationInfo;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.AreaCallback;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetAreaData;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.KeyboardUtils;
import net.nordazo.shenbo.utils.NoProgressPutUtil;

import org.greenrobot.eventbus.EventBus;

public class ModifyExpectationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_money_min)
    EditText etMoneyMin;
    @BindView(R.id.et_money_max)
    EditText etMoneyMax;
    @BindView(R.id.tv_job_type)
    TextView tvJobType;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * These hold the server-side ids that match the labels on screen. modify sends these ids, not
     * the label text, and they stay null until prefilled or picked.
     */
    private String jobStatus, jobType, address_code;
    /**
     * The value is 0 when no category is known, both for a missing id in the extra and for the
     * default in onActivityResult.
     */
    private int category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_expectation;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        tvTitle.setText("期望工作");
        tvRight.setText("提交");
        // With no "info" extra every label starts empty and the ids stay unset, so each one must
        // be picked.
        ExpectationInfo info = (ExpectationInfo) getIntent().getSerializableExtra("info");
        if (info != null) {
            tvPosition.setText(info.getCategory_name());
            tvStatus.setText(info.getJobstatus_text());
            etMoneyMin.setText(info.getMinsalary());
            etMoneyMax.setText(info.getMaxsalary());
            tvAddress.setText(info.getArea());

            jobStatus = info.getStatus();
            jobType = info.getMode();
            tvJobType.setText(info.getJobmode_text());
            address_code = info.getArea_code();
            // A null category id becomes 0; a non-numeric string would make Integer.valueOf throw
            // here.
            if (info.getCategory_id() == null) {
                category_id = 0;
            } else {
                category_id = Integer.valueOf(info.getCategory_id());
            }
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.tv_address, R.id.tv_job_type, R.id.tv_position, R.id.tv_right, R.id.tv_status})
    public void onViewClicked(View view) {
        KeyboardUtils.hideKeyboard(etMoneyMin);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address:
                getAddress();
                break;
            case R.id.tv_job_type:
                getType();
                break;
            case R.id.tv_position:
                //选择职位
                Intent intent = new Intent(this, PositionFilterActivity.class);
                // The chosen name and id come back in onActivityResult under POSITION_RESULT.
                intent.putExtra("isShow", false);
                startActivityForResult(intent, Common.POSITION_RESULT);
                break;
            case R.id.tv_right:
                //提交
                if (tvPosition.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请选择期望职位");
                    return;
                }
                if (tvStatus.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请选择求职状态");
                    return;
                }
                if (etMoneyMin.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入期望薪资");
                    return;
                }
                if (etMoneyMax.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入期望薪资");
                    return;
                }
                if (tvJobType.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请选择工作性质");
                    return;
                }
                if (tvAddress.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请选择期望地点");
                    return;
                }

                modify();
                break;
            case R.id.tv_status:
                getStatus();
                break;
        }
    }

    private void modify() {
        String maxSalary;
        String minSalary;
        // Both salaries must be whole numbers within int range; any other is refused with the same
        // toast as an empty one. If they are reversed they are swapped; for example min 8000 and
        // max 5000 are sent as min 5000 and max 8000.
        try {
            if (Integer.valueOf(etMoneyMax.getText().toString().trim()) >= Integer.valueOf(etMoneyMin.getText().toString().trim())) {
                maxSalary = etMoneyMax.getText().toString().trim();
                minSalary = etMoneyMin.getText().toString().trim();
            } else {
                maxSalary = etMoneyMin.getText().toString().trim();
                minSalary = etMoneyMax.getText().toString().trim();
            }
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入期望薪资");
            return;
        }
        final NoProgressPutUtil putUtil = new NoProgressPutUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String message) {
                Gson gson = new Gson();
                HttpResponse<ExpectationInfo> response = gson.fromJson(json, new TypeToken<HttpResponse<ExpectationInfo>>() {
                }.getType());
                // Only code 200 counts as success. Any other code shows the server's message and
                // leaves the screen open for another try.
                if (response.getCode() == 200) {
                    CVEvent cvEvent = new CVEvent();
                    cvEvent.setExpectation(true);
                    // The event is posted before finish, with the expectation flag set to true.
                    EventBus.getDefault().post(cvEvent);
                    finish();
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
        // A LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("status", jobStatus);
        map.put("mode", jobType);
        map.put("area", address_code);
        // The id is sent as a decimal string, so "0" is sent when no category was ever set.
        map.put("category_id", String.valueOf(category_id));
        map.put("minsalary", minSalary);
        map.put("maxsalary", maxSalary);
        putUtil.put("ucenter/editWanna", map);
    }

    private void getAddress() {
        // The callback sets the label and address_code together, so the place shown and the code
        // sent under "area" stay in step.
        final GetAreaData getAreaData = new GetAreaData(this, new AreaCallback() {
            @Override
            public void onHttpSuccess(String area, int areaCode) {
                tvAddress.setText(area);
                address_code = String.valueOf(areaCode);
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String message) {
                ToastUtils.show(message);
            }
        }, getWindow().getDecorView().findViewById(android.R.id.content));
        getAreaData.getArea();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the presence of data are tested. Any return that carries data
        // replaces the position, and a missing "id" extra gives category_id 0.
        if (requestCode == Common.POSITION_RESULT && data != null) {
            String name = data.getStringExtra("name");
            category_id = data.getIntExtra("id", 0);
            tvPosition.setText(name);
        }
    }

    /**
     * The titles are built in the list's own order, so the index the menu reports picks the
     * matching entry; for example, tapping the second title stores list.get(1).getId() as
     * jobStatus.
     */
    private void showStatus(final ArrayList<GeneralInfo> list) {
        ArrayList<String> titles = new ArrayList<>();
        for (GeneralInfo info : list) {
            titles.add(info.getTitle());
        }
        BottomMenu.show(this, titles, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tvStatus.setText(text);
                jobStatus = list.get(index).getId();
            }
        });
    }

    /**
     * Works like showStatus, but fills tvJobType and jobType.
     */
    private void showType(final ArrayList<GeneralInfo> list) {
        ArrayList<String> titles = new ArrayList<>();
        for (GeneralInfo info : list) {
            titles.add(info.getTitle());
        }
        BottomMenu.show(this, titles, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tvJobType.setText(text);
                jobType = list.get(index).getId();
            }
        });
    }

    /**
     * Asks for dictionary entries of type "jobmode" and opens the mode menu with them only when
     * the server answers with code 200.
     */
    private void getType() {
        final GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String message) {
                Gson gson = new Gson();
                HttpResponse<ArrayList<GeneralInfo>> response = gson.fromJson(json, new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                }.getType());
                if (response.getCode() == 200) {
                    showType(response.getData());
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", "jobmode");
        getUtil.get("ucenter/getDictionary", map);
    }

    /**
     * The same request as getType, with type "jobstatus", feeding showStatus.
     */
    private void getStatus() {
        final GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String message) {
                Gson gson = new Gson();
                HttpResponse<ArrayList<GeneralInfo>> response = gson.fromJson(json, new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                }.getType());
                if (response.getCode() == 200) {
                    showStatus(response.getData());
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", "jobstatus");
        getUtil.get("ucenter/getDictionary", map);
    }
}
