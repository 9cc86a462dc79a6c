/*
 * Base for the app's activities: onCreate inflates the subclass layout, binds views, gives the
 * status bar a white background with dark icons, runs initUI, initEvent and initData in that
 * order, and registers the activity with ActivityUtils. Each resume reloads the cached token from
 * the "SB_JOB" preferences into Common.token and, once the stored lifetime has passed, requests a
 * new one with the refresh token. onDestroy undoes the setup by unbinding views, unregistering the
 * activity and unloading dialogs.
 */
package net.nordazo.shenbo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialog.util.BaseDialog;

import java.util.HashMap;

import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.LoginInfo;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // content view.
        setContentView(bindLayout());
        bind = ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFFFF"), 0);
        StatusBarUtil.setLightMode(this);
        initUI();
        initEvent();
        initData();
        ActivityUtils.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences sp = getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);

        // Common.token is only filled from storage when it is blank, so a token already set in
        // memory by a refresh takes precedence.
        if (Common.token == null || Common.token.isEmpty()) {
            Common.token = sp.getString("token", "");
        }

        String expiresIn = sp.getString("expires_in", null); // 秒
        String currentTime = sp.getString("current_time", null); // 毫秒

        // current_time is stored in milliseconds and expires_in in seconds, so both sides are
        // compared in seconds. For example, a stored 1,000,000 ms and a current 8,300,000 ms give
        // 8300 - 1000 = 7300 s, which exceeds an expires_in of 7200 and triggers a refresh. Until
        // a refresh succeeds and resets current_time, every resume repeats the request.
        if (expiresIn != null && currentTime != null &&
                (System.currentTimeMillis() / 1000 - Long.parseLong(currentTime) / 1000) > Long.parseLong(expiresIn)) {
            //刷新token
            getToken(sp.getString("refresh_token", ""));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        ActivityUtils.remove(this);
        BaseDialog.unload();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Sends the refresh token to /member/refreshToken. On a body code of 200 it stores the new
     * token, refresh token, lifetime and current time in milliseconds under the keys onResume
     * reads, and updates Common.token; otherwise nothing is stored.
     */
    private void getToken(String refresh_token) {
        NoProgressGetUtil get = new NoProgressGetUtil(BaseActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {
                Gson gson = new Gson();
                HttpResponse<LoginInfo> response = gson.fromJson(data, new TypeToken<HttpResponse<LoginInfo>>(){}. getType());
                if (response.getCode() == 200) {
                    SharedPreferences sp = getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("token", response.getData().getToken());
                    edit.putString("refresh_token", response.getData().getRefresh_token());
                    edit.putString("expires_in", String.valueOf(response.getData().getExpires_in()));
                    edit.putString("current_time", String.valueOf(System.currentTimeMillis()));
                    edit.apply();

                    Common.token = response.getData().getToken();
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("refresh_token", refresh_token);
        get.get("/member/refreshToken", map);
    }

    public abstract int bindLayout();

    public abstract void initUI();

    public abstract void initEvent();

    public abstract void initData();
}
