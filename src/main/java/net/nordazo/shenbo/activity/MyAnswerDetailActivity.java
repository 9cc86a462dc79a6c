/*
 * Shows one feedback entry and its reply. initData sets the title and requests Feedback/detail
 * with the session token and the int extra "id". On a 200 reply it copies title, time, content and
 * answer into the bound TextViews. Any other code, or a transport error, only shows a toast. The
 * fields are filled by MyAnswerDetailActivity_ViewBinding, so initData needs the binding to have
 * run.
 */
package net.nordazo.shenbo.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.AnswerInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;

public class MyAnswerDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_answer_detail;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("反馈详情");
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String body, String url) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds an
                // AnswerInfo for data instead of a plain map.
                HttpResponse<AnswerInfo> hr = new Gson().fromJson(body, new TypeToken<HttpResponse<AnswerInfo>>() {
                }.getType());
                if (hr.getCode() == 200) {
                    tvName.setText(hr.getData().getTitle());
                    tvTime.setText(hr.getData().getAdd_time());
                    tvContent.setText(hr.getData().getInfo());
                    tvAnswer.setText(hr.getData().getAnswer());
                } else {
                    ToastUtils.show(hr.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int state, String error) {
                ToastUtils.show(error);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        // Without the extra, getIntExtra returns 0 and the request is sent with id "0".
        params.put("id", String.valueOf(getIntent().getIntExtra("id", 0)));
        getUtil.get("Feedback/detail", params);
    }

    /**
     * The binding class calls this without passing the view; it simply closes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
