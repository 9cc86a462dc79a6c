/*
 * Changes the member's phone number in two steps on one screen. Once a number is typed, tapping
 * tv_code asks member/sendCode to text a code to that new number; on code 200 it starts a
 * 60-second TimeCount that keeps tv_code disabled. Confirm needs both the number and the code.
 * submit() sends them with Common.token as a PUT to member/changeMobile. On code 200 it saves the
 * number under phone in SB_JOB, posts a PhoneEvent on the default EventBus and closes.
 */
package net.nordazo.shenbo.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PhoneEvent;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressPutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Moves the account to a new phone number, confirmed by an SMS code sent to that number.
 */
public class ModifyPhoneFirstActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * Created only after a successful code request and cancelled in onDestroy, so no tick runs
     * against the views of a destroyed activity.
     */
    private TimeCount timeCount;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_phone_first;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("更换手机号");
    }

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                // Both branches check the number, since the code goes to the typed number and
                // confirm sends it again.
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                getCode();
                break;
            case R.id.btn_confirm:
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (etCode.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    private void getCode() {
        GetUtil util = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestId, String result, String msg) {
                HttpResponse<GeneralInfo> response = new Gson().fromJson(result,
                        new TypeToken<HttpResponse<GeneralInfo>>() {
                        }.getType());
                if (response.getCode() == 200) {
                    // Each success starts a fresh 60000 ms timer ticking every 1000 ms; the button
                    // stays enabled until the first tick, so early repeat taps still reach the
                    // server.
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
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Unlike ModifyPasswordActivity, the code goes to the number just typed, not to the saved
        // one.
        map.put("mobile", etPhone.getText().toString().trim());
        util.get("member/sendCode", map);
    }

    /**
     * onTick disables tv_code and shows the whole seconds left, and onFinish re-enables it and
     * resets its text, so the user can ask again after the minute.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setEnabled(false);
            // Example: 42800 ms remaining shows 42, since the long division truncates.
            tvCode.setText(millisUntilFinished / 1000 + "秒后重试");
        }
    }

    private void submit() {
        // Read once before the request, so the number saved and posted is the one that was sent,
        // even if the field is edited while the request is in flight.
        String phone = etPhone.getText().toString().trim();
        NoProgressPutUtil util = new NoProgressPutUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                HttpResponse<GeneralInfo> response = new Gson().fromJson(result,
                        new TypeToken<HttpResponse<GeneralInfo>>() {
                        }.getType());
                // The server message is shown for every code; only 200 saves and closes.
                ToastUtils.show(response.getMsg());
                if (response.getCode() == 200) {
                    // Overwrites the key that login wrote and ModifyPasswordActivity reads, so
                    // later code requests there go to the new number.
                    getSharedPreferences("SB_JOB", MODE_PRIVATE).edit().putString("phone", phone).apply();
                    PhoneEvent event = new PhoneEvent();
                    event.setPhone(phone);
                    // Any registered PhoneEvent subscriber gets the new number; the post comes
                    // before finish().
                    EventBus.getDefault().post(event);
                    finish();
                }
            }

            @Override
            public void onHttpError(int requestCode, int errorNo, String strMsg) {
                ToastUtils.show(strMsg);
            }
        });
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("mobile", phone);
        map.put("code", etCode.getText().toString().trim());
        util.put("member/changeMobile", map);
    }
}
