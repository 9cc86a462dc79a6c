/*
 * Form for adding or editing one skill, made of a name and a level. Tapping the level field
 * fetches the skill-level dictionary and shows it in a bottom menu; the chosen entry's title is
 * shown and its id is kept in levelId. Submit checks both values, then POSTs to ucenter/addSkill
 * or PUTs to ucenter/editSkill, depending on whether a SkillInfo came in as the "info" extra. A
 * 200 reply posts a CVEvent with its skill flag set and closes the screen, and any other reply
 * shows the server's message.
 */
package net.nordazo.shenbo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CVEvent;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.ProjectInfo;
import net.nordazo.shenbo.model.SkillInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.KeyboardUtils;
import net.nordazo.shenbo.utils.NoProgressPostUtil;
import net.nordazo.shenbo.utils.NoProgressPutUtil;

import org.greenrobot.eventbus.EventBus;

public class SkillActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Skill being edited, or null in create mode; it decides between add and modify, and modify
     * reads its id.
     */
    private SkillInfo info;
    /**
     * Stays 0 until a level is loaded from info or picked from the menu, so 0 means no level was
     * chosen.
     */
    private int levelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_skill;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        tvTitle.setText("技能评价");
        tvRight.setText("提交");
        // Without the extra this returns null, the fields stay blank and levelId stays 0.
        info=(SkillInfo) getIntent().getSerializableExtra("info");
        if(info!=null){
            etName.setText(info.getName());
            tvType.setText(info.getLevel_text());
            levelId=info.getLevel();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_type})
    public void onViewClicked(View view) {
        // The keyboard is hidden for every click, including before the level menu opens.
        KeyboardUtils.hideKeyboard(etName);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The name is checked before the level, and a name of only spaces counts as empty.
                if(etName.getText().toString().trim().isEmpty()){
                    ToastUtils.show("请输入技能名称");
                    return;
                }
                if(levelId==0){
                    ToastUtils.show("请选择技能水平");
                    return;
                }
                if(info==null){
                    add();
                }else{
                    modify();
                }


                break;
            case R.id.tv_type:
                getLevel();
                break;
        }
    }


    /**
     * Menu titles are built in list order, so the index the menu reports maps straight back to
     * list.get(i).
     */
    private void showLevel(ArrayList<GeneralInfo> list) {
        ArrayList<String> names=new ArrayList<>();
        for (GeneralInfo info:list) {
            names.add(info.getTitle());
        }

        BottomMenu.show(this, names, new OnMenuItemClickListener() {
            @Override
            public void onClick(String s, int i) {
                tvType.setText(s);
                // E.g. picking the third title stores the id of list.get(2) and shows that title
                // in the field.
                levelId =Integer.valueOf(list.get(i).getId());
            }
        });
    }

    /**
     * Fetches the dictionary with type "skilllevel" on every tap, with no caching; a non-200 code
     * or a transport error only shows a toast, and no menu opens.
     */
    private void getLevel() {
        GetUtil util=new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {
                Gson gson=new Gson();
                HttpResponse<ArrayList<GeneralInfo>> response=gson.fromJson(data, new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {}.getType());
                if(response.getCode()==200){
                    showLevel(response.getData());
                }else{
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });

        LinkedHashMap<String, String> map=new LinkedHashMap<>();
        map.put("type", "skilllevel");
        util.get("ucenter/getDictionary",map);
    }

    /**
     * Sends the token, the trimmed name and the level id as a POST, with no id field, which makes
     * a new skill.
     */
    private void add() {
        NoProgressPostUtil util=new NoProgressPostUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {
                Gson gson=new Gson();
                HttpResponse<String> response=gson.fromJson(data, new TypeToken<HttpResponse<String>>() {}.getType());
                if(response.getCode()==200){
                    CVEvent event=new CVEvent();
                    // The skill flag tells subscribers that the skill list changed; the event is
                    // posted before finish.
                    event.setSkill(true);
                    EventBus.getDefault().post(event);

                    finish();
                }else{
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });

        LinkedHashMap<String, String> map=new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("name",etName.getText().toString().trim());
        map.put("level", String.valueOf(levelId));

        util.post("ucenter/addSkill",map);
    }

    /**
     * Sends the same fields plus the edited skill's id as a PUT. The reply is parsed as
     * HttpResponse<ProjectInfo>, but only its code and message are read.
     */
    private void modify() {
        NoProgressPutUtil util=new NoProgressPutUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {
                Gson gson=new Gson();
                HttpResponse<ProjectInfo> response=gson.fromJson(data, new TypeToken<HttpResponse<ProjectInfo>>() {}.getType());
                if(response.getCode()==200){
                    CVEvent event=new CVEvent();
                    event.setSkill(true);
                    EventBus.getDefault().post(event);

                    finish();
                }else{
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });

        LinkedHashMap<String, String> map=new LinkedHashMap<>();
        map.put("token", Common.token);
        // info is non-null here, because onViewClicked calls modify only in edit mode.
        map.put("id", String.valueOf(info.getId()));
        map.put("name",etName.getText().toString().trim());
        map.put("level", String.valueOf(levelId));

        util.put("ucenter/editSkill",map);
    }

    @Override
    public void initEvent() {

    }
}
