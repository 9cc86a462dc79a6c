/*
 * Shows and edits the account's linked phone number and WeChat login. At startup it registers for
 * EventBus phone updates, shows the stored phone number and fetches third-party binding info from
 * the server. Tapping the WeChat row either starts a WeChat authorisation or asks to unbind,
 * depending on that info. The authorisation returns through the static WXEntryActivity.code, which
 * onResume exchanges for an access token and then a user profile over OkHttp. The profile JSON
 * reaches the main thread through the handler and is posted as a binding, and every successful
 * bind or unbind re-fetches the info.
 */
package net.nordazo.shenbo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.EducationInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PhoneEvent;
import net.nordazo.shenbo.model.ShareInfo;
import net.nordazo.shenbo.model.WeixinLoginInfo;
import net.nordazo.shenbo.model.WeixinUserInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;
import net.nordazo.shenbo.utils.NoProgressPostUtil;
import net.nordazo.shenbo.utils.NoProgressPutUtil;
import net.nordazo.shenbo.wxapi.AppRegister;
import net.nordazo.shenbo.wxapi.WXEntryActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManagerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWx;

    /**
     * Last binding info from third/my. It stays null until that request succeeds, and
     * onViewClicked treats null the same as having no WeChat bound.
     */
    private ShareInfo info;

    @SuppressLint("HandlerLeak")
    private Handler handle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1:
                    // Gson returns null for empty input, hence the null check. The unionid, not
                    // the openid, is what gets passed as bind's first argument.
                    WeixinUserInfo weixinUserInfo = new Gson().fromJson(msg.obj.toString(),WeixinUserInfo.class);
                    if (weixinUserInfo != null){
                        bind(weixinUserInfo.getUnionid(),weixinUserInfo.getNickname(),weixinUserInfo.getHeadimgurl());
                    }
                    break;
                case 2:
                    ToastUtils.show("获取数据失败");
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initUI() {
        // Paired with the unregister in onDestroy; EventBus throws if the same instance is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        tvTitle.setText("账号管理");
        // The phone number comes from the local SB_JOB preferences with an empty default, so the
        // label stays blank until a value is saved or a PhoneEvent arrives.
        SharedPreferences sp = getSharedPreferences("SB_JOB", MODE_PRIVATE);
        String tel = sp.getString("phone", "");
        tvPhone.setText(tel);

        getInfo();
    }

    /**
     * Delivered on the main thread, so the label can be updated directly when another screen posts
     * a new phone number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneEvent event) {
        if (event != null) {
            tvPhone.setText(event.getPhone());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_pwd, R.id.fl_phone,R.id.fl_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pwd:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.fl_phone:
                startActivity(new Intent(this, ModifyPhoneFirstActivity.class));
                break;
            case R.id.fl_wx:
                // When no info has been fetched yet, login is attempted; unbinding is offered only
                // when a non-empty wechat value is known.
                if (info != null){
                    if (info.getWechat() == null || info.getWechat().isEmpty()){
                        WXLogin();
                    }else {
                        unBindTips();
                    }
                }else {
                    WXLogin();
                }
                break;
            default:
                break;
        }
    }

    private void WXLogin(){
        // The request is handed to the WeChat app, and the result is picked up later in onResume
        // through WXEntryActivity.code.
        IWXAPI api = WXAPIFactory.createWXAPI(AccountManagerActivity.this, AppRegister.appID);
        api.registerApp(AppRegister.appID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    private void unBindTips(){
        // Only the OK button is wired, and it calls cancelBind.
        MessageDialog.show(this, "提示", "确定取消绑定？", "确定", "取消")
                .setOkButton((baseDialog, v) -> {
                   cancelBind();
                    return false;
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * GET third/my with the session token. On code 200 the WeChat label shows the bound name, or
     * the not-bound text when the info or its wechat value is null or empty; otherwise the server
     * message is toasted.
     */
    private void getInfo(){
        NoProgressGetUtil util = new NoProgressGetUtil(AccountManagerActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                HttpResponse<ShareInfo> response = new Gson().fromJson(result,
                        new TypeToken<HttpResponse<ShareInfo>>() {
                        }.getType());
                if (response.getCode() == 200) {
                    info = response.getData();
                    if (info != null){
                        if (info.getWechat() != null && !info.getWechat().isEmpty()){
                            tvWx.setText(info.getWechat());
                        }else {
                            tvWx.setText("未绑定");
                        }
                    }else {
                        tvWx.setText("未绑定");
                    }
                }
                else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int errorNo, String strMsg) {
                ToastUtils.show(strMsg);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // Common.token is read when the request is built.
        map.put("token", Common.token);
        util.get("third/my", map);
    }

    private void cancelBind(){
        NoProgressPutUtil noProgressPutUtil = new NoProgressPutUtil(AccountManagerActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                // The data is parsed as EducationInfo, but only code and msg are used.
                HttpResponse<EducationInfo> response = new Gson().fromJson(result,
                        new TypeToken<HttpResponse<EducationInfo>>() {
                        }.getType());
                if (response.getCode() == 200) {
                    // Refreshes info so the label and the next click branch reflect the removed
                    // binding; the server message is toasted whether or not the code was 200.
                    getInfo();
                }
                ToastUtils.show(response.getMsg());
            }

            @Override
            public void onHttpError(int requestCode, int errorNo, String strMsg) {
                ToastUtils.show(strMsg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        maps.put("platform", "wechat");
        noProgressPutUtil.put("third/removeBind", maps);
    }

    /**
     * Posts the WeChat profile to third/bind. The first argument is stored under the openid key,
     * whatever id the caller passes.
     */
    private void bind(String openid,String nickname,String icon){
        NoProgressPostUtil noProgressPostUtil = new NoProgressPostUtil(AccountManagerActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                HttpResponse<EducationInfo> response = new Gson().fromJson(result,
                        new TypeToken<HttpResponse<EducationInfo>>() {
                        }.getType());
                if (response.getCode() == 200) {
                    // Same refresh-then-toast pattern as cancelBind.
                    getInfo();
                }
                ToastUtils.show(response.getMsg());
            }

            @Override
            public void onHttpError(int requestCode, int errorNo, String strMsg) {
                ToastUtils.show(strMsg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        maps.put("platform", "wechat");
        maps.put("openid", openid);
        maps.put("nickname", nickname);
        maps.put("avatar", icon);
        noProgressPostUtil.post("third/bind", maps);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // code is a static handed over by WXEntryActivity. Clearing it after use means each
        // authorisation code is exchanged only once, even across later resumes.
        if (WXEntryActivity.code != null){
            StringBuffer sb = new StringBuffer();
            // The host can be overridden with the weixin.host system property; otherwise the
            // default WeChat API host is used.
            sb.append(System.getProperty("weixin.host", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=");
            sb.append(AppRegister.appID);
            sb.append("&secret=");
            sb.append("YOUR_WECHAT_APP_SECRET");
            sb.append("&code=");
            sb.append(WXEntryActivity.code);
            sb.append("&grant_type=authorization_code");
            getToken(sb.toString());
            WXEntryActivity.code = null;
        }
    }

    /**
     * Exchanges the code for an access token asynchronously. OkHttp runs enqueue callbacks on a
     * background thread, so failures go through the handler rather than touching the UI.
     */
    private void getToken(String url) {
        //创建okHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(100, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(100, TimeUnit.SECONDS)//设置写的超时时间
                .build();
        // 创建一个Request
        Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Message msg = new Message();
                msg.what = 2;
                handle.sendMessage(msg);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                byte[] data = Objects.requireNonNull(response.body()).bytes();
                String json = new String(data, "UTF-8");
                try {
                    // Chains straight into wxUserInfo with the token and openid from this
                    // response. If parsing throws, the trace is printed and no handler message is
                    // posted, so nothing is shown.
                    WeixinLoginInfo loginInfo = new Gson().fromJson(json, WeixinLoginInfo.class);
                    StringBuffer sb = new StringBuffer();
                    sb.append(System.getProperty("weixin.host", "https://api.weixin.qq.com") + "/sns/userinfo?");
                    sb.append("access_token=");
                    sb.append(loginInfo.getAccess_token());
                    sb.append("&openid=");
                    sb.append(loginInfo.getOpenid());
                    wxUserInfo(sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the WeChat profile for the given token and openid. The raw JSON is passed untouched
     * to the handler, which parses it on the main thread.
     */
    private void wxUserInfo(String url) {
        //创建okHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(100, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(100, TimeUnit.SECONDS)//设置写的超时时间
                .build();
        // 创建一个Request
        Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Same failure path as getToken: a what of 2 makes the handler toast a load error.
                Message msg = new Message();
                msg.what = 2;
                handle.sendMessage(msg);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                byte[] data = Objects.requireNonNull(response.body()).bytes();
                String json = new String(data, "UTF-8");
                Message msg = new Message();
                msg.what = 1;
                msg.obj = json;
                handle.sendMessage(msg);
            }
        });
    }
}
