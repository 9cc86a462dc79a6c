/*
 * Phone-number and SMS-code login screen. Tapping tv_code sends the number to member/sendCode; on
 * code 200 it starts a 60-second countdown that disables that view and shows the remaining
 * seconds. Tapping btn_login sends the number and code to member/login. On code 200 with data, it
 * stores the tokens and profile in the SB_JOB preferences, copies some of them into Common's
 * static fields and opens MainActivity. Empty inputs are rejected with a toast before any request,
 * and server messages and HTTP errors are shown as toasts.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import java.util.Map;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.LoginInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;

public class CodeLoginActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * The running countdown, created after each successful code request; onDestroy cancels it so
     * no tick touches the view after the screen is gone.
     */
    private TimeCount timeCount;

    @Override
    public int bindLayout() {
        return R.layout.activity_code_login;
    }

    @Override
    public void initUI() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        tvTitle.setText("验证码登录");
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.btn_login, R.id.tv_account_login, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                // trim() means a number of only spaces counts as empty.
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                getCode();
                break;
            case R.id.btn_login:
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (etCode.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                login();
                break;
            case R.id.tv_account_login:
                // LoginActivity opens on top; this screen stays in the back stack.
                startActivity(new Intent(CodeLoginActivity.this, LoginActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    private void getCode() {
        GetUtil util = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestId, String responseBody, String msg) {
                Gson gson = new Gson();
                Type t = new TypeToken<HttpResponse<GeneralInfo>>() {
                }.getType();
                HttpResponse<GeneralInfo> response = gson.fromJson(responseBody, t);
                if (response.getCode() == 200) {
                    timeCount = null;
                    // 60000 ms in total with a tick every 1000 ms.
                    timeCount = new TimeCount(60000, 1000);
                    timeCount.start();
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestId, int errorCode, String errorBody) {
                ToastUtils.show(errorBody);
            }
        });
        Map<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("mobile", etPhone.getText().toString().trim());
        util.get("member/sendCode", paramMap);
    }

    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // At the end the button is enabled again and shows its original label.
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvCode.setEnabled(false);
            // Integer division turns milliseconds into whole seconds, for example 59400 ms becomes
            // "59秒后重试".
            tvCode.setText(millisUntilFinished / 1000 + "秒后重试");
        }
    }

    private void login() {
        GetUtil util = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestId, String responseBody, String msg) {
                Gson gson = new Gson();
                Type t = new TypeToken<HttpResponse<LoginInfo>>() {
                }.getType();
                HttpResponse<LoginInfo> response = gson.fromJson(responseBody, t);
                if (response.getCode() == 200) {
                    LoginInfo info = response.getData();
                    // A 200 response without data does nothing: no toast and no navigation.
                    if (info != null) {
                        SharedPreferences.Editor editor = getSharedPreferences("SB_JOB", MODE_PRIVATE).edit();
                        editor.putString("token", info.getToken());
                        editor.putString("refresh_token", info.getRefresh_token());
                        // Expiry and the device clock at login, in milliseconds, are both saved as
                        // strings.
                        editor.putString("expires_in", String.valueOf(info.getExpires_in()));
                        editor.putString("current_time", String.valueOf(System.currentTimeMillis()));
                        editor.putString("phone", etPhone.getText().toString().trim());
                        // Without member info only the tokens, expiry, time and phone are saved,
                        // and none of the Common fields are set, including Common.token.
                        if (info.getMember_info() != null) {
                            editor.putString("name", info.getMember_info().getName());
                            editor.putString("header", info.getMember_info().getAvatar());
                            editor.putString("admin", info.getMember_info().getIs_admin());
                            // The user id is saved as an int under "has_bind".
                            editor.putInt("has_bind", info.getMember_info().getUser_id());
                            editor.putString("bind_time", info.getMember_info().getBind_time_text());

                            if (info.getMember_info().getIs_admin() != null) {
                                // Common.admin becomes true only for the exact string "true"; a
                                // null value leaves the old value.
                                Common.admin = info.getMember_info().getIs_admin().equals("true");
                            }
                            Common.token = info.getToken();
                            Common.nickname = info.getMember_info().getName();
                            Common.avatar = info.getMember_info().getAvatar();
                        }
                        // apply() writes to disk in the background, but the in-memory values are
                        // readable at once by the next screen.
                        editor.apply();

                        Intent intent = new Intent(CodeLoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Closing this screen means Back from MainActivity does not return to the
                        // login form.
                        finish();
                    }
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestId, int errorCode, String errorBody) {
                ToastUtils.show(errorBody);
            }
        });
        Map<String, String> paramMap = new LinkedHashMap<>();
        // The phone number is sent under the key "account", not "mobile" as in sendCode.
        paramMap.put("account", etPhone.getText().toString().trim());
        paramMap.put("code", etCode.getText().toString().trim());
        util.get("member/login", paramMap);
    }

}
