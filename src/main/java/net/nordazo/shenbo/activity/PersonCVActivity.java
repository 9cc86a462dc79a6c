/*
 * Loads one résumé by the int extra "id" and fills a read-only page. initData sends resume/detail,
 * and the success callback parses the JSON into ResumeDetailInfo and hands it to show. show writes
 * the personal and expectation texts and, through list, gives each of the six RecyclerViews a
 * fresh adapter. A non-200 code or a transport error shows a toast and leaves the page as laid
 * out. Views come from PersonCVActivity_ViewBinding, so initData needs the binding to have run.
 */
package net.nordazo.shenbo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.EducationAdapter;
import net.nordazo.shenbo.adapter.ProjectAdapter;
import net.nordazo.shenbo.adapter.SelfAdapter;
import net.nordazo.shenbo.adapter.ShowAdapter;
import net.nordazo.shenbo.adapter.SkillAdapter;
import net.nordazo.shenbo.adapter.WorkExperienceAdapter;
import net.nordazo.shenbo.model.ExpectationInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PersonInfo;
import net.nordazo.shenbo.model.ResumeDetailInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;

/**
 * A candidate's CV (int extra "id", the rc_id), shown read-only with MyCVActivity's adapters.
 */
public class PersonCVActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_work_years)
    TextView tvWorkYears;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_education)
    RecyclerView rvEducation;
    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.rv_skill)
    RecyclerView rvSkill;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    @BindView(R.id.rv_self)
    RecyclerView rvSelf;

    @Override
    public int bindLayout() {
        return R.layout.activity_person_c_v;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("简历详情");
        GetUtil util = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String json, String url) {
                // The anonymous TypeToken keeps the generic type, so Gson fills data as
                // ResumeDetailInfo rather than a map.
                HttpResponse<ResumeDetailInfo> response = new Gson().fromJson(json, new TypeToken<HttpResponse<ResumeDetailInfo>>() {}.getType());
                if (response.getCode() == 200) {
                    show(response.getData());
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        // Only the id is sent, with no token; LinkedHashMap keeps the parameters in insertion
        // order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // A missing extra gives 0, sent as "0".
        params.put("id", String.valueOf(getIntent().getIntExtra("id", 0)));
        util.get("resume/detail", params);
    }

    private void show(ResumeDetailInfo info) {
        // A null person or expectation skips its whole block, so those TextViews keep whatever
        // text they had.
        PersonInfo person = info.getPerson();
        if (person != null) {
            tvName.setText(person.getName());
            tvSex.setText(person.getGender_text());
            // For example, a work year text of "3-5年" and a degree text of "本科" give "工作3-5年
            // 本科", with four spaces between them.
            tvWorkYears.setText("工作" + person.getWork_year_text() + "    " + person.getDegree_text());
            tvPhone.setText(person.getMobile());
        }
        ExpectationInfo hope = info.getExpectation();
        if (hope != null) {
            tvPosition.setText(hope.getCategory_name());
            tvStatus.setText(hope.getJobstatus_text());
            // The range is shown only when both ends are present; min 5000 and max 8000 give "5000
            // - 8000", otherwise tvMoney keeps its previous text.
            if (hope.getMinsalary() != null && hope.getMaxsalary() != null) {
                tvMoney.setText(hope.getMinsalary() + " - " + hope.getMaxsalary());
            }
            tvAddress.setText(hope.getArea());
        }
        // Each call to show builds new adapters from the lists in info, replacing whatever the
        // RecyclerViews showed before.
        list(rvEducation, new EducationAdapter(R.layout.adapter_education, info.getEducation()));
        list(rvJob, new WorkExperienceAdapter(R.layout.adapter_work_experience, info.getExperience()));
        list(rvProject, new ProjectAdapter(R.layout.adapter_project, info.getProject()));
        list(rvSkill, new SkillAdapter(R.layout.adapter_skill, info.getSkill()));
        ShowAdapter showAdapter = new ShowAdapter(R.layout.adapter_show, info.getProduct());
        // A child click in the product list looks the item up by position in this same adapter and
        // passes its website to Common.toView.
        showAdapter.setOnItemChildClickListener((adapter, view, position) ->
                Common.toView(this, showAdapter.getItem(position).getWebsite()));
        list(rvShow, showAdapter);
        list(rvSelf, new SelfAdapter(R.layout.adapter_self, info.getDescription()));
    }

    private void list(RecyclerView rv, BaseQuickAdapter adapter) {
        // Each RecyclerView gets a new vertical LinearLayoutManager, replacing any earlier one;
        // without a layout manager a RecyclerView lays out no items.
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    /**
     * The binding class calls this without passing the view when iv_back is tapped.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
