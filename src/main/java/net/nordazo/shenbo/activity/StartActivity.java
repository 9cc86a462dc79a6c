/*
 * Runs the launch screen: it caches a splash image and link from the server, shows a short
 * countdown, and then either opens MainActivity or first asks the user to accept the service
 * terms. initEvent loads the saved token and starts the image request. initData reads the image
 * cached in the "SB_JOB" preferences and starts a TimeCount of one or three seconds. When the
 * countdown ends or is skipped, the stored is_show flag decides the next step: "1" goes to
 * MainActivity, and anything else runs the agreement request, which leads to the consent popup.
 */
package net.nordazo.shenbo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.zyyoona7.popup.EasyPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.ActivityUtils;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.Logger;
import net.nordazo.shenbo.utils.ScreenSizeUtils;

public class StartActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Opened in initEvent and then read or written by initData, the timer and the popup, so
     * initEvent must run before initData.
     */
    private SharedPreferences sp;
    /**
     * Created in initData and shared by the skip button, the image click and onDestroy.
     */
    private TimeCount timeCount;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Terms text shown in the consent popup; the agreement request only decides whether the popup
     * appears, and its body is not used for this text.
     */
    private String content = "1.服务内容\n" +
            "\n" +
            "1.1服务的具体内容由示例平台根据实际情况提供。示例平台保留随时变更、中断或终止部分或全部网络服务的权利。\n" +
            "2. 使用规则\n" +
            "\n" +
            "2.1 用户在示例平台注册时，需提供准确的个人或企业资料，如资料有任何变动，请及时更新。\n" +
            "\n" +
            "2.2 用户注册成功后，示例平台将给予每个用户一个用户帐号及相应的密码，该用户帐号和密码由用户负责保管；用户应当对以其用户帐号进行的所有活动和事件负法律责任。\n" +
            "\n" +
            "2.3 用户在示例平台注册后，必须遵循以下原则：\n" +
            "\n" +
            "(a) 遵守中国有关的法律和法规；\n" +
            "(b) 不得为任何非法目的而使用网络服务系统；\n" +
            "(c) 遵守所有与网络服务有关的网络协议、规定和程序；\n" +
            "(d) 不得利用示例平台进行任何可能对互联网的正常运转造成不利影响的行为；\n" +
            "(e) 不得利用示例平台传输任何骚扰性的、中伤他人的、辱骂性的、恐吓性的、庸俗淫秽的或其他任何非法的信息资料；\n" +
            "(f) 不得利用示例平台进行任何不利于示例平台的行为；\n" +
            "(g) 如发现任何非法使用用户帐号或帐号出现安全漏洞的情况，应立即通告示例平台。\n" +
            "3. 内容所有权\n" +
            "\n" +
            "3.1 示例平台提供的网络服务内容可能包括：文字、软件、声音、图片、录象、图表等。所有这些内容受版权、商标和其它财产所有权法律的保护。\n" +
            "\n" +
            "3.2 用户只有在获得示例平台或其他相关权利人的授权之后才能使用这些内容，而不能擅自复制、再造这些内容、或创造与内容有关的派生产品。\n" +
            "4. 隐私保护\n" +
            "\n" +
            "4.1 保护用户隐私是示例平台的一项基本政策，示例平台保证不对外公开或向第三方提供用户注册资料及用户在使用网络服务时存储在示例平台的非公开内容，但下列情况除外：\n" +
            "\n" +
            "(a) 事先获得用户的明确授权；\n" +
            "(b) 根据有关的法律法规要求；\n" +
            "(c) 按照相关政府主管部门的要求；\n" +
            "(d) 为维护社会公众的利益；\n" +
            "(e) 为维护示例平台的合法权益。\n" +
            "5. 免责声明\n" +
            "\n" +
            "5.1 服务提供方负责平台的日常维护等工作，仅对本服务条款的服务内容在技术条件允许的情况下作出承诺，不对其他服务或其它原因导致平台不能正常运行作出任何承诺。\n" +
            "\n" +
            "5.2 下列情形可能影响平台的正常使用，建议用户留意平台管理部门的提示，避免在此类情况下使用平台办理相关事务：\n" +
            "\n" +
            "(a) 平台在进行系统配置、维护时，需要定期短时间中断服务；\n" +
            "(b) 互联网上通路的偶然阻塞，可能造成用户访问的速度下降，甚至短时间不能正常使用本协议规定的服务。\n" +
            "\n" +
            "5.3 对于不可抗力原因所导致平台管理部门无法完全或部分履行本协议的，平台管理部门可据此免责。";

    @Override
    public void initUI() {
        // An opening URI is optional; only its raw, unparsed query string is stored in
        // Common.positionId.
        Uri data = getIntent().getData();
        if (data != null) {
            Logger.e(data.toString());
            String query = data.getQuery();
            if (query!=null)
                Common.positionId=query;
        }
    }

    @Override
    public void initEvent() {
        sp = getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);
        // A token already held in memory wins; the saved one only fills an empty value, and with
        // none saved it stays empty.
        if (Common.token == null || Common.token.isEmpty()) {
            Common.token = sp.getString("token", "");
        }
        // The request runs asynchronously and only writes preferences, so this launch's initData
        // may still read the image saved on an earlier run.
        getPic();
    }

    @Override
    public void initData() {
        final String getPicUrl = sp.getString("getPicUrl", null);
        final String webUrl = sp.getString("webUrl", null);
        // With no cached image the screen stays plain and waits one second; with one it shows the
        // image and skip label for three seconds.
        if (getPicUrl == null) {
            timeCount = null;
            timeCount = new TimeCount(1000, 1000);
        } else {
            ivBg.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.VISIBLE);
            Glide.with(this).load(getPicUrl).into(ivBg);
            ivBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing when no link was cached. Otherwise MainActivity is started
                    // and this screen finished before the link is opened, and onFinish never runs,
                    // so the agreement check is bypassed.
                    if (webUrl != null) {
                        timeCount.cancel();
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        Common.toView(StartActivity.this, webUrl);
                    }
                }
            });
            timeCount = null;
            timeCount = new TimeCount(3000, 1000);
        }
        timeCount.start();
    }

    @OnClick(R.id.tv_skip)
    public void onClick() {
        // Skipping ends the countdown now, so the same agreement check runs as at its end.
        timeCount.cancel();
        timeCount.onFinish();
    }

    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so one is added to count the second still running: 2400
            // ms left gives 2 + 1 = 3.
            String time = "跳过 " + (millisUntilFinished / 1000 + 1);
            tvSkip.setText(time);

        }

        @Override
        public void onFinish() {
            // The default "0" means no consent has been recorded, so a first launch goes to the
            // agreement request instead of MainActivity.
            String is_show = sp.getString("is_show", "0");
            if (is_show == null || is_show.equals("0")) {
                getUrl();
            } else {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from starting activities or popups after this screen
        // is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_start;
    }

    /**
     * The view serves only as the popup's anchor, and content fills its text area. The size is
     * relative to the screen: a 1080 × 1920 screen gives 864 × 1152.
     */
    private void showPop(View view, String content) {
        // With outside touches disabled, tapping beside the popup does not dismiss it, leaving
        // agree and cancel as the ways out.
        final EasyPopup mCirclePop = EasyPopup.create()
                .setContentView(StartActivity.this, R.layout.pop_privacy)
                .setWidth(ScreenSizeUtils.getInstance(StartActivity.this).getScreenWidth() * 4 / 5)
                .setHeight(ScreenSizeUtils.getInstance(StartActivity.this).getScreenHeight() * 3 / 5)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .apply();
        TextView webView = mCirclePop.findViewById(R.id.webView);
        webView.setText(content);
        TextView tv_register = mCirclePop.findViewById(R.id.tv_register);
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both links open WebViewActivity and differ only in the name extra; the popup
                // stays open behind them.
                Intent intent = new Intent(StartActivity.this, WebViewActivity.class);
                intent.putExtra("name", "用户协议");
                startActivity(intent);
            }
        });
        TextView tv_privacy = mCirclePop.findViewById(R.id.tv_privacy);
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, WebViewActivity.class);
                intent.putExtra("name", "隐私政策");
                startActivity(intent);
            }
        });
        FrameLayout fl_agree = mCirclePop.findViewById(R.id.fl_agree);
        fl_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing "1" makes onFinish go straight to MainActivity on later launches.
                SharedPreferences.Editor mEdit = sp.edit();
                mEdit.putString("is_show", "1");
                mEdit.apply();
                mCirclePop.dismiss();
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        FrameLayout fl_cancel = mCirclePop.findViewById(R.id.fl_cancel);
        fl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining records no choice, so is_show stays unset and the popup returns on the
                // next launch.
                finish();
                ActivityUtils.removeAll();
            }
        });
        mCirclePop.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void getUrl() {
        GetUtil getUtil = new GetUtil(StartActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int tag, String result, String message) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                HttpResponse<String> response = gson.fromJson(result, type);
                // Only the response code is checked. A code other than 200 shows its message and
                // no popup, so the launch screen stays open.
                if (response.getCode() == 200) {
                    showPop(ivBg, content);
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
                // The popup shows the local text, so a failed request still asks for consent.
                showPop(ivBg, content);
            }
        });
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The agreement request sends no parameters.
        getUtil.get("app/agreement", map);
    }

    private void getPic() {
        GetUtil getUtil = new GetUtil(StartActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int tag, String result, String message) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                }.getType();
                HttpResponse<ArrayList<GeneralInfo>> response = gson.fromJson(result, type);
                if (response.getCode() == 200) {
                    // Only the first item is used. A missing picture path stores null, so the next
                    // launch shows no image.
                    if (response.getData() != null && response.getData().size() > 0) {
                        String url = null;
                        if (response.getData().get(0).getPic_path() != null)
                            url = Common.host("https://www.jobsite.example") + response.getData().get(0).getPic_path();
                        SharedPreferences.Editor mEdit = sp.edit();
                        mEdit.putString("getPicUrl", url);
                        // The link is stored even when the picture path is missing.
                        mEdit.putString("webUrl", response.getData().get(0).getUrl());
                        mEdit.apply();
                    } else {
                        // An empty or missing list clears the cached image but leaves any old
                        // webUrl in place; initData ignores it while getPicUrl is null.
                        SharedPreferences.Editor mEdit = sp.edit();
                        mEdit.putString("getPicUrl", null);
                        mEdit.apply();
                    }
                }
            }

            // As with a non-200 code, a failure leaves the cached image and link unchanged.
            @Override
            public void onHttpError(int code, int error, String msg) {

            }
        });
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The token is sent only when one is known; otherwise the request goes out with no
        // parameters.
        if (Common.token != null && !Common.token.isEmpty())
            map.put("token", Common.token);
        getUtil.get("Home/loading", map);
    }
}
