/*
 * Fills the manager screen's name, phone and avatar views from a ManagerInfo. initData first tries
 * the cached copy in the SB_JOB preferences and falls back to a member/manager request with the
 * stored token. Both paths end in show(), so any change to what is shown belongs there.
 */
package net.nordazo.shenbo.activity;

import android.content.SharedPreferences;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.ManagerInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.widget.CircleImageView;

/**
 * The bound manager: from "bind_data" when it is the manager of "has_bind", else member/manager.
 */
public class CustomerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public int bindLayout() {
        return R.layout.activity_customer;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("我的客户经理");
        SharedPreferences sp = getSharedPreferences("SB_JOB", MODE_PRIVATE);
        // The cached manager is stored as JSON text, so Gson rebuilds it here.
        ManagerInfo info = new Gson().fromJson(sp.getString("bind_data", ""), ManagerInfo.class);
        // The cache is used only when its id matches "has_bind" (default 0). A cached id of 5 with
        // has_bind 5 is shown directly; with has_bind 7 the server is asked instead.
        if (info != null && info.getId() == sp.getInt("has_bind", 0)) {
            show(info);
        } else {
            getInfo();
        }
    }

    private void show(ManagerInfo info) {
        tvName.setText(info.getName());
        tvPhone.setText(info.getMobile());
        // The avatar is optional: null or empty skips Glide and leaves ivHeader as it is.
        if (info.getAvatar() != null && !info.getAvatar().isEmpty()) {
            // The server sends a relative avatar path, which is appended to the base returned by
            // Common.host.
            Glide.with(this).load(Common.host("https://www.jobsite.example") + info.getAvatar()).into(ivHeader);
        }
    }

    private void getInfo() {
        GetUtil util = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String json, String url) {
                HttpResponse<ManagerInfo> response = new Gson().fromJson(json, new TypeToken<HttpResponse<ManagerInfo>>() {}.getType());
                // Any code other than 200 only shows the server message; the name, phone and
                // avatar views stay as they were.
                if (response.getCode() == 200) {
                    show(response.getData());
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                // Network failures toast the message string from the callback.
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        util.get("member/manager", params);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
