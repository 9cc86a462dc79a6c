/*
 * Form for adding or editing one education entry: school, start month, end month, major and
 * degree. initData() fills the fields when an EducationInfo arrives as the "info" extra. Whether
 * that extra is present later decides if submit calls add() (POST to ucenter/addEducation) or
 * modify() (PUT to ucenter/editEducation with the entry's id). Months are chosen in a year-month
 * picker. The degree list is fetched from ucenter/getDictionary on each tap, and the chosen id is
 * kept in degree. After a successful save, a CVEvent flagged as education is posted on the default
 * EventBus and the screen closes.
 */
package net.nordazo.shenbo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CVEvent;
import net.nordazo.shenbo.model.EducationInfo;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.DateUtils;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.KeyboardUtils;
import net.nordazo.shenbo.utils.NoProgressPostUtil;
import net.nordazo.shenbo.utils.NoProgressPutUtil;

import org.greenrobot.eventbus.EventBus;

public class EducationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.et_specialty)
    EditText etSpecialty;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    /**
     * The entry being edited, or null when adding. modify() also takes the entry's id from it.
     */
    private EducationInfo info;
    /**
     * Dictionary id of the chosen degree, sent as the degree parameter. It is set from info in
     * initData() or from the bottom menu, and tvDegree shows the matching title.
     */
    private String degree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_education;
    }

    @Override
    public void initData() {
        tvTitle.setText("教育经历");
        tvRight.setText("提交");
        info = (EducationInfo) getIntent().getSerializableExtra("info");
        // Without the extra, every field stays empty and degree stays null until the user picks
        // one.
        if (info != null) {
            etSchool.setText(info.getSchool_name());
            tvStart.setText(info.getBegin_time_text());
            tvEnd.setText(info.getEnd_time_text());
            tvDegree.setText(info.getDegree_text());
            degree = String.valueOf(info.getDegree());
            etSpecialty.setText(info.getMajor());
        }
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.tv_degree, R.id.tv_start, R.id.tv_end, R.id.tv_right})
    public void onViewClicked(View view) {
        // The keyboard is hidden on every click, through etSchool, so it does not cover the picker
        // or bottom menu that may open next.
        KeyboardUtils.hideKeyboard(etSchool);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_degree:
                getDegree();
                break;
            case R.id.tv_start:
                selectTime(1);
                break;
            case R.id.tv_end:
                selectTime(2);
                break;
            case R.id.tv_right:
                // The checks run in form order and stop at the first empty field, so only one
                // toast shows at a time. The degree is checked through tvDegree's text, which is
                // always set together with the degree id.
                if (etSchool.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入学校名称");
                    return;
                }
                if (tvStart.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请选择开始时间");
                    return;
                }
                if (tvEnd.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请选择结束时间");
                    return;
                }
                if (etSpecialty.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入专业");
                    return;
                }
                if (tvDegree.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请选择学历");
                    return;
                }
                // info picks the request: a new entry is POSTed, and an existing one is PUT with
                // its id.
                if (info == null) {
                    add();
                } else {
                    modify();
                }
                break;
        }
    }

    private void add() {
        NoProgressPostUtil noProgressPostUtil = new NoProgressPostUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String resultJson, String url) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                // add() reads the body as HttpResponse<String> and modify() as
                // HttpResponse<EducationInfo>. Both act only on getCode() and getMsg().
                HttpResponse<String> httpResponse = gson.fromJson(resultJson, type);
                if (httpResponse.getCode() == 200) {
                    CVEvent cvEvent = new CVEvent();
                    cvEvent.setEducation(true);
                    // The event is posted before finish(), so subscribers on the default EventBus
                    // learn that an education entry changed.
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
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        params.put("school_name", etSchool.getText().toString().trim());
        params.put("degree", degree);
        params.put("major", etSpecialty.getText().toString().trim());
        // begin_time and end_time are the yyyy-MM strings shown in the text views, for example
        // "2016-09", not timestamps.
        params.put("begin_time", tvStart.getText().toString().trim());
        params.put("end_time", tvEnd.getText().toString().trim());
        noProgressPostUtil.post("ucenter/addEducation", params);
    }

    private void modify() {
        NoProgressPutUtil noProgressPutUtil = new NoProgressPutUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String resultJson, String url) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<EducationInfo>>() {
                }.getType();
                HttpResponse<EducationInfo> httpResponse = gson.fromJson(resultJson, type);
                if (httpResponse.getCode() == 200) {
                    CVEvent cvEvent = new CVEvent();
                    cvEvent.setEducation(true);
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
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        // info is dereferenced here, which is safe only because modify() is reached solely from
        // the branch where info is non-null.
        params.put("id", String.valueOf(info.getId()));
        params.put("school_name", etSchool.getText().toString().trim());
        params.put("degree", degree);
        params.put("major", etSpecialty.getText().toString().trim());
        params.put("begin_time", tvStart.getText().toString().trim());
        params.put("end_time", tvEnd.getText().toString().trim());
        noProgressPutUtil.put("ucenter/editEducation", params);
    }

    /**
     * type 1 edits the start month and any other value edits the end month. The captured type also
     * decides which text view receives the picked date.
     */
    private void selectTime(int type) {
        Calendar calendar;
        if (type == 1) {
            // The picker opens on the month already shown in the target field, parsed by
            // DateUtils.getCalendarMonth.
            calendar = DateUtils.getCalendarMonth(tvStart.getText().toString().trim());
        } else {
            calendar = DateUtils.getCalendarMonth(tvEnd.getText().toString().trim());
        }
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // yyyy-MM keeps only year and month, so a date picked in September 2016 becomes
                // "2016-09".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String dateString = sdf.format(date);
                if (type == 1) {
                    tvStart.setText(dateString);
                } else {
                    tvEnd.setText(dateString);
                }
            }
        }).setDecorView(getWindow().getDecorView().findViewById(android.R.id.content));
        // The six flags show only the year and month columns, which matches the yyyy-MM format.
        // setLabel still takes one label for each of the six column slots.
        pvTime.setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(15)
                .setTitleSize(15)
                .setTitleText("选择时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.parseColor("#FF333333"))
                .setSubmitColor(Color.parseColor("#FF333333"))
                .setCancelColor(Color.parseColor("#FF333333"))
                .setTitleBgColor(Color.parseColor("#FFF6F6F6"))
                .setBgColor(Color.parseColor("#FFFFFFFF"))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .setDate(calendar)
                .build()
                .show();
    }

    /**
     * data is built in the same order as list, so the index the user taps in the menu is also the
     * index into list for the degree id.
     */
    private void showDegree(ArrayList<GeneralInfo> list) {
        ArrayList<String> data = new ArrayList<>();
        for (GeneralInfo generalInfo : list) {
            data.add(generalInfo.getTitle());
        }
        BottomMenu.show(this, data, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tvDegree.setText(text);
                degree = list.get(index).getId();
            }
        });
    }

    /**
     * The degree options are fetched fresh on every tap. The menu opens only after a 200 response,
     * and a failure just shows a toast.
     */
    private void getDegree() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String resultJson, String url) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                }.getType();
                HttpResponse<ArrayList<GeneralInfo>> httpResponse = gson.fromJson(resultJson, type);
                if (httpResponse.getCode() == 200) {
                    showDegree(httpResponse.getData());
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
        params.put("type", "degree");
        getUtil.get("ucenter/getDictionary", params);
    }
}
