/*
 * Collects one project entry through text fields and two month pickers, checks every field, and
 * sends it to the server, creating it when no ProjectInfo came in and updating it otherwise.
 * initData prefills the fields from that info, onViewClicked routes taps to the pickers or to the
 * submit checks, and submit posts a CVEvent with the project flag set before closing on success,
 * so EventBus subscribers can react. The info field is the only state shared between loading and
 * submitting: it decides both the endpoint and whether an id is sent.
 */
package net.nordazo.shenbo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CVEvent;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.ProjectInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.DateUtils;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.KeyboardUtils;
import net.nordazo.shenbo.utils.NoProgressPostUtil;
import net.nordazo.shenbo.utils.NoProgressPutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds or edits one project; an "info" extra (ProjectInfo) makes it an edit.
 */
public class ProjectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Null for a new entry; set once in initData and read by submit.
     */
    private ProjectInfo info;

    @Override
    public int bindLayout() {
        return R.layout.activity_project;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("项目经验");
        tvRight.setText("提交");
        info = (ProjectInfo) getIntent().getSerializableExtra("info");
        if (info != null) {
            etCompany.setText(info.getCorp_name());
            etName.setText(info.getName());
            etPosition.setText(info.getActor());
            // The start and end fields show the server's formatted text, which is also what submit
            // sends back and what selectTime reads for its starting date.
            tvStart.setText(info.getBegin_time_text());
            tvEnd.setText(info.getEnd_time_text());
            etContent.setText(info.getInfo());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_start, R.id.tv_end, R.id.tv_right})
    public void onViewClicked(View view) {
        // The keyboard is hidden on every tap so it does not cover the picker or stay open after
        // finishing.
        KeyboardUtils.hideKeyboard(etCompany);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start:
            case R.id.tv_end:
                selectTime((TextView) view);
                break;
            case R.id.tv_right:
                // The checks run in field order and stop at the first missing value, so only one
                // prompt is shown per tap.
                if (etCompany.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入公司名称");
                    return;
                }
                if (etName.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入项目名称");
                    return;
                }
                if (etPosition.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入担任职务");
                    return;
                }
                // The time fields are filled only by the picker, so they are checked for emptiness
                // without trimming.
                if (tvStart.getText().toString().isEmpty()) {
                    ToastUtils.show("请选择开始时间");
                    return;
                }
                if (tvEnd.getText().toString().isEmpty()) {
                    ToastUtils.show("请选择结束时间");
                    return;
                }
                if (etContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入项目描述");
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
                // Only code 200 counts as success; any other code keeps the screen open and shows
                // the server's message.
                HttpResponse<ProjectInfo> httpResponse = new Gson().fromJson(resultJson, new TypeToken<HttpResponse<ProjectInfo>>() {
                }.getType());
                if (httpResponse.getCode() == 200) {
                    CVEvent cvEvent = new CVEvent();
                    cvEvent.setProject(true);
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
        params.put("corp_name", etCompany.getText().toString().trim());
        params.put("name", etName.getText().toString().trim());
        params.put("actor", etPosition.getText().toString().trim());
        params.put("begin_time", tvStart.getText().toString());
        params.put("end_time", tvEnd.getText().toString());
        params.put("info", etContent.getText().toString().trim());
        // A new entry is created with POST to addProject; an edit adds the existing id and uses
        // PUT to editProject with the same other fields.
        if (info == null) {
            new NoProgressPostUtil(this, callback).post("ucenter/addProject", params);
        } else {
            params.put("id", String.valueOf(info.getId()));
            new NoProgressPutUtil(this, callback).put("ucenter/editProject", params);
        }
    }

    /**
     * Year and month picker over the given field, starting at its month; the result is "yyyy-MM".
     */
    private void selectTime(TextView textView) {
        // The callback overwrites only the tapped field; e.g. picking March 2020 sets it to
        // 2020-03.
        new TimePickerBuilder(this, (date, v) -> textView.setText(new SimpleDateFormat("yyyy-MM").format(date)))
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText("选择时间")
                .setDate(DateUtils.getCalendarMonth(textView.getText().toString()))
                .build()
                .show();
    }
}
