/*
 * Edits or creates one self-description: the kind is picked from a bottom menu filled from the
 * description dictionary, and the text is typed. The type field holds the picked entry's id while
 * tvType shows its title; initData seeds both from an incoming SelfInfo, the menu callback
 * overwrites both, and submit sends type with the text. A successful submit posts a CVEvent with
 * the self flag set and closes; whether info is present chooses between adding with POST and
 * editing with PUT.
 */
package net.nordazo.shenbo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.v3.BottomMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CVEvent;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.SelfInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.KeyboardUtils;
import net.nordazo.shenbo.utils.NoProgressPostUtil;
import net.nordazo.shenbo.utils.NoProgressPutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds or edits one self description (its kind from the "description" dictionary, and its text);
 * an "info" extra (SelfInfo) makes it an edit.
 */
public class SelfActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_content)
    EditText etContent;
    private SelfInfo info;
    /**
     * Dictionary id of the chosen kind, not its title; null until a kind is loaded from info or
     * picked.
     */
    private String type;

    @Override
    public int bindLayout() {
        return R.layout.activity_self;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("自我描述");
        tvRight.setText("提交");
        info = (SelfInfo) getIntent().getSerializableExtra("info");
        if (info != null) {
            tvType.setText(info.getType_text());
            type = info.getType();
            etContent.setText(info.getInfo());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_type, R.id.tv_right})
    public void onViewClicked(View view) {
        // Hiding the keyboard first keeps it from covering the bottom menu or staying open after
        // finish.
        KeyboardUtils.hideKeyboard(etContent);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_type:
                getType();
                break;
            case R.id.tv_right:
                // The check reads the shown title, which is always set together with type, so a
                // non-empty title means type was set as well.
                if (tvType.getText().toString().isEmpty()) {
                    ToastUtils.show("请选择描述类型");
                    return;
                }
                if (etContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入描述内容");
                    return;
                }
                submit();
                break;
        }
    }

    private void submit() {
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String resultJson, String url) {
                HttpResponse<SelfInfo> httpResponse = new Gson().fromJson(resultJson, new TypeToken<HttpResponse<SelfInfo>>() {
                }.getType());
                // Only code 200 counts as success; otherwise the screen stays open and shows the
                // server's message.
                if (httpResponse.getCode() == 200) {
                    CVEvent cvEvent = new CVEvent();
                    cvEvent.setSelf(true);
                    EventBus.getDefault().post(cvEvent);
                    finish();
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int errorType, String error) {
                ToastUtils.show(error);
            }
        };
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        params.put("type", type);
        params.put("info", etContent.getText().toString().trim());
        if (info == null) {
            new NoProgressPostUtil(this, callback).post("ucenter/addDescription", params);
        } else {
            // An edit reuses the incoming entry's id; the kind and text are replaced with the
            // current values.
            params.put("id", String.valueOf(info.getId()));
            new NoProgressPutUtil(this, callback).put("ucenter/editDescription", params);
        }
    }

    /**
     * Fetches the dictionary on every tap of the kind field, so the menu shows the server's
     * current entries; nothing is kept between taps.
     */
    private void getType() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String resultJson, String url) {
                HttpResponse<ArrayList<GeneralInfo>> httpResponse = new Gson().fromJson(resultJson, new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                }.getType());
                // On a non-200 code the message is shown and no menu opens.
                if (httpResponse.getCode() != 200) {
                    ToastUtils.show(httpResponse.getMsg());
                    return;
                }
                ArrayList<GeneralInfo> list = httpResponse.getData();
                // Titles are collected in response order, so a menu index is also an index into
                // list.
                ArrayList<String> titles = new ArrayList<>();
                for (GeneralInfo generalInfo : list) {
                    titles.add(generalInfo.getTitle());
                }
                BottomMenu.show(SelfActivity.this, titles, (text, index) -> {
                    tvType.setText(text);
                    // The index maps back to the same position in list; e.g. tapping the third
                    // title stores the id of list's third entry.
                    type = list.get(index).getId();
                });
            }

            @Override
            public void onHttpError(int code, int errorType, String error) {
                ToastUtils.show(error);
            }
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", "description");
        getUtil.get("ucenter/getDictionary", params);
    }
}
