/*
 * Lets the member send feedback with a title and a body, and shows their earlier feedback in a
 * fragment below the form. initData sets the title and puts the list fragment into fl_list.
 * onSubmitClicked posts the token and the two trimmed fields to Feedback/add. After a 200 response
 * the form is emptied and the fragment is swapped for a new one, so the list reloads.
 */
package net.nordazo.shenbo.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.fragment.MyAnswerFragment;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressPostUtil;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_info)
    EditText etInfo;

    @Override
    public int bindLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("意见反馈");
        showList();
    }

    // A new MyAnswerFragment loads Feedback/my from page one.
    private void showList() {
        // replace removes whatever fragment is already in fl_list, so repeated calls swap the list
        // rather than stack new ones.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_list, new MyAnswerFragment()).commit();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClicked() {
        NoProgressPostUtil util = new NoProgressPostUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String body, String url) {
                HttpResponse<String> response = new Gson().fromJson(body, new TypeToken<HttpResponse<String>>() {
                }.getType());
                // The server message is toasted whatever the code, so a rejected submission still
                // shows its reason.
                ToastUtils.show(response.getMsg());
                // Only success clears the fields and reloads the list. On failure the typed text
                // is kept so it can be sent again.
                if (response.getCode() == 200) {
                    etTitle.setText("");
                    etInfo.setText("");
                    showList();
                }
            }

            @Override
            public void onHttpError(int code, int state, String error) {
                ToastUtils.show(error);
            }
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        // No check is made here: blank fields are sent as empty strings after trimming, and the
        // server's reply decides the result.
        params.put("title", etTitle.getText().toString().trim());
        params.put("info", etInfo.getText().toString().trim());
        util.post("Feedback/add", params);
    }
}
