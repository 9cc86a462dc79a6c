/*
 * Binds the user to an account manager by mobile number. Submit checks that the phone field is not
 * blank, then add() sends the token and the trimmed number as a PUT to member/bindManager. When
 * the response body's code is 200, the returned ManagerInfo is saved to the "SB_JOB" preferences
 * and this screen is replaced by CustomerActivity. Any other code, or a transport error, only
 * shows a toast, so the user can edit the number and try again.
 */
package net.nordazo.shenbo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.ManagerInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressPutUtil;

public class CustomerAddActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_customer_add;
    }

    @Override
    public void initData() {
        tvTitle.setText("专属客户经理");

    }

    @Override
    public void initUI() {

    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone:
                break;
            case R.id.btn_submit:
                // The text is trimmed before the empty check, so a number made only of spaces also
                // gets the prompt toast and sends no request.
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入手机号");
                } else {
                    add();
                }
                break;
        }
    }

    private void add() {
        // The TypeToken subclass keeps the generic argument, so Gson fills getData() with a
        // ManagerInfo rather than a map.
        NoProgressPutUtil noProgressPutUtil = new NoProgressPutUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String resultJson, String url) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<ManagerInfo>>() {
                }.getType();
                HttpResponse<ManagerInfo> httpResponse = gson.fromJson(resultJson, type);
                // onHttpSuccess still checks the body's own code: only 200 stores the binding, and
                // anything else shows getMsg().
                if (httpResponse.getCode() == 200) {
                    SharedPreferences sharedPreferences = getSharedPreferences("SB_JOB",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // has_bind takes the manager id and bind_data the whole ManagerInfo written
                    // back out as JSON. Both go into one edit, and apply() saves them in the
                    // background without blocking.
                    editor.putInt("has_bind", httpResponse.getData().getId());
                    editor.putString("bind_data", new Gson().toJson(httpResponse.getData()));
                    editor.apply();
                    // finish() after starting CustomerActivity takes this form off the back stack,
                    // so Back from the new screen does not return here.
                    startActivity(new Intent(CustomerAddActivity.this, CustomerActivity.class));
                    finish();
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int errorType, String error) {
                ToastUtils.show(error);
            }
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        params.put("mobile", etPhone.getText().toString().trim());
        noProgressPutUtil.put("member/bindManager", params);
    }
}
