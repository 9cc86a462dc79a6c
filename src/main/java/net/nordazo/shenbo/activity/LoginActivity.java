/*
 * Password login screen. onViewClicked checks that both fields are filled, then login() sends the
 * trimmed phone number and the MD5 of the untrimmed password as a GET to member/login. The
 * callback parses the body into HttpResponse<LoginInfo>. On code 200 with data, it writes the
 * tokens and member details to the SB_JOB preferences, copies the token and profile into Common's
 * static fields, and replaces this screen with MainActivity. Any other code, or a transport error,
 * only shows a toast.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.LoginInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.MD5PassWord;

/**
 * Logs in with the phone number and password (sent as its MD5), saving as CodeLoginActivity does.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("账号登录");
    }

    @OnClick({R.id.iv_back, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                // The phone is trimmed before the emptiness test, so an input of only spaces is
                // rejected; the password is tested untrimmed, so spaces alone count as a password.
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (etPwd.getText().toString().isEmpty()) {
                    ToastUtils.show("请输入密码");
                    return;
                }
                login();
                break;
        }
    }

    private void login() {
        GetUtil util = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestId, String responseBody, String msg) {
                HttpResponse<LoginInfo> response = new Gson().fromJson(responseBody,
                        new TypeToken<HttpResponse<LoginInfo>>() {
                        }.getType());
                // Code 200 with null data falls through both branches: no preferences are written,
                // no toast is shown and the screen stays open.
                if (response.getCode() == 200) {
                    LoginInfo info = response.getData();
                    if (info != null) {
                        SharedPreferences.Editor editor = getSharedPreferences("SB_JOB", MODE_PRIVATE).edit();
                        editor.putString("token", info.getToken());
                        editor.putString("refresh_token", info.getRefresh_token());
                        // expires_in and the save time in epoch milliseconds are both stored as
                        // strings, so anything reading them must parse them back to numbers.
                        editor.putString("expires_in", String.valueOf(info.getExpires_in()));
                        editor.putString("current_time", String.valueOf(System.currentTimeMillis()));
                        editor.putString("phone", etPhone.getText().toString().trim());
                        if (info.getMember_info() != null) {
                            editor.putString("name", info.getMember_info().getName());
                            editor.putString("header", info.getMember_info().getAvatar());
                            editor.putString("admin", info.getMember_info().getIs_admin());
                            // The member's user_id is stored as an int under has_bind, unlike the
                            // string entries around it.
                            editor.putInt("has_bind", info.getMember_info().getUser_id());
                            editor.putString("bind_time", info.getMember_info().getBind_time_text());
                            // Common.admin keeps its previous value when is_admin is null;
                            // otherwise it becomes true only for the exact lowercase string
                            // "true".
                            if (info.getMember_info().getIs_admin() != null) {
                                Common.admin = info.getMember_info().getIs_admin().equals("true");
                            }
                            Common.token = info.getToken();
                            Common.nickname = info.getMember_info().getName();
                            Common.avatar = info.getMember_info().getAvatar();
                        }
                        // apply() updates the in-memory preferences at once and writes the file in
                        // the background, so MainActivity, started next, already reads the new
                        // values.
                        editor.apply();

                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen from the back stack, so Back from
                        // MainActivity does not return here.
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
        // LinkedHashMap keeps account before password in iteration order.
        Map<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("account", etPhone.getText().toString().trim());
        paramMap.put("password", MD5PassWord.getMD5(etPwd.getText().toString()));
        util.get("member/login", paramMap);
    }
}
