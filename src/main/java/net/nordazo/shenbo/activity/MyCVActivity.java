/*
 * Shows the signed-in user's résumé as eight sections: personal info, job expectation, education,
 * work history, projects, skills, portfolio and self-description. Each section has its own fetch
 * method that sends a GET with the session token, parses the JSON body with Gson into an
 * HttpResponse, and, when the code is 200, fills that section's views or builds a fresh
 * RecyclerView adapter over the returned list. The list fields keep the data each adapter was
 * built on, and the click, long-click and delete handlers index into them by row position. The
 * activity registers with EventBus in initUI and unregisters in onDestroy; while registered, a
 * CVEvent from an editing screen makes it re-run just the matching fetch. A long press on a list
 * row opens a confirm dialog whose OK button sends a delete request and, on success, removes that
 * row from the adapter.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.EducationAdapter;
import net.nordazo.shenbo.adapter.ProjectAdapter;
import net.nordazo.shenbo.adapter.SelfAdapter;
import net.nordazo.shenbo.adapter.ShowAdapter;
import net.nordazo.shenbo.adapter.SkillAdapter;
import net.nordazo.shenbo.adapter.WorkExperienceAdapter;
import net.nordazo.shenbo.model.CVEvent;
import net.nordazo.shenbo.model.EducationInfo;
import net.nordazo.shenbo.model.ExpectationInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PersonInfo;
import net.nordazo.shenbo.model.ProjectInfo;
import net.nordazo.shenbo.model.SelfInfo;
import net.nordazo.shenbo.model.ShowInfo;
import net.nordazo.shenbo.model.SkillInfo;
import net.nordazo.shenbo.model.WorkInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressDeleteUtil;
import net.nordazo.shenbo.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Résumé overview screen; the views come from ButterKnife bindings and the section data from the
 * fetch methods below, and the screen edits nothing itself except deleting list entries.
 */
public class MyCVActivity extends BaseActivity {

    /**
     * Round avatar view; onResume loads the avatar image into it, and tapping it opens a
     * full-screen preview that animates from its centre.
     */
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_work_years)
    TextView tvWorkYears;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Completeness label for the personal section; getPersonInfo sets it to the "completed" or
     * "incomplete" text, each with its own colour.
     */
    @BindView(R.id.tv_complete_person)
    TextView tvCompletePerson;
    /**
     * Completeness label for the expectation section, set by getHopeJob in the same way as the
     * personal one.
     */
    @BindView(R.id.tv_complete_hope)
    TextView tvCompleteHope;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Completeness label for education; it shows "completed" only when the server returns at least
     * one education entry.
     */
    @BindView(R.id.tv_complete_education)
    TextView tvCompleteEducation;
    @BindView(R.id.rv_education)
    RecyclerView rvEducation;
    /**
     * Completeness label for work history, driven by whether the returned work list has entries.
     */
    @BindView(R.id.tv_complete_job)
    TextView tvCompleteJob;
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
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Last job-expectation record loaded by getHopeJob; it is handed to ModifyExpectationActivity
     * as the "info" extra. It stays null until a 200 response arrives, and a 200 response with no
     * data sets it back to null.
     */
    private ExpectationInfo info;

    /**
     * Education entries the current adapter was built on; row positions from adapter clicks index
     * into this list, and each successful fetch replaces it.
     */
    private ArrayList<EducationInfo> educationInfos;
    /**
     * Adapter over educationInfos; deleteEducation removes rows through it, so it must be the one
     * built by the last successful getEducation.
     */
    private EducationAdapter educationAdapter;

    /**
     * Work entries behind experienceAdapter; click and delete handlers look up entries here by row
     * position.
     */
    private ArrayList<WorkInfo> workInfos;
    /**
     * Adapter for the work list, recreated by each getWork call that returns entries.
     */
    private WorkExperienceAdapter experienceAdapter;

    /**
     * Project entries from the last 200 response; deleteProject reads the entry id from here
     * before sending the request.
     */
    private ArrayList<ProjectInfo> projectInfos;
    private ProjectAdapter projectAdapter;

    /**
     * Skill entries from the last 200 response, indexed by the skill list's click and delete
     * handlers.
     */
    private ArrayList<SkillInfo> skillInfos;
    private SkillAdapter skillAdapter;

    /**
     * Portfolio entries; besides click and delete, the link child view reads each entry's website
     * from here.
     */
    private ArrayList<ShowInfo> showInfos;
    private ShowAdapter showAdapter;

    /**
     * Self-description entries from the last 200 response, used by the click handler and by
     * deleteSelf.
     */
    private ArrayList<SelfInfo> selfInfos;
    private SelfAdapter selfAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUI() {
        // Registration lets onEventMainThread receive CVEvent posts from the editing screens; the
        // unregister in onDestroy pairs with this call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initEvent() {
        // Fires all eight section requests one after another. Each callback writes only its own
        // section's views and fields, so no request depends on another's result.
        getPersonInfo();
        getEducation();
        getWork();
        getHopeJob();
        getProject();
        getSkill();
        getShow();
        getSelf();
    }

    @Override
    public void initData() {
        // Fixed screen title shown in the shared title bar.
        tvTitle.setText("个人简历");
    }

    /**
     * One handler for the back button, the two header panels, the avatar and the six "add"
     * entries; each case opens the matching editing screen with no extra, except the expectation
     * panel and the avatar.
     */
    @OnClick({R.id.iv_back, R.id.fl_person, R.id.fl_modify, R.id.iv_header, R.id.tv_education, R.id.tv_job,
            R.id.tv_project, R.id.tv_skill, R.id.tv_show, R.id.tv_self})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_person:
                startActivity(new Intent(this, ModifyPersonInfoActivity.class));
                break;
            case R.id.fl_modify:
                // The expectation editor gets the current record only if one has been loaded.
                // Before the first successful getHopeJob, it starts with no "info" extra.
                Intent intent = new Intent(this, ModifyExpectationActivity.class);
                if (info != null) {
                    intent.putExtra("info", info);
                }
                startActivity(intent);
                break;
            case R.id.iv_header:
                // With no avatar path there is nothing to preview, so the tap is ignored.
                if (Common.avatar == null || Common.avatar.isEmpty()) {
                    return;
                }

                ArrayList<String> list = new ArrayList<>();
                // The preview screen takes a list of image URLs plus a start index. Here it is a
                // single-item list starting at 0, built from the host prefix plus the stored
                // avatar path.
                list.add(Common.host("https://www.jobsite.example") + Common.avatar);

                Intent photoIntent = new Intent(this, PreviewActivity.class);
                photoIntent.putExtra("list", list);
                photoIntent.putExtra("pos", 0);
                // getLocationOnScreen fills the array with the view's top-left corner in screen
                // pixels.
                int[] location = new int[2];
                ivHeader.getLocationOnScreen(location);
                // Passes the avatar's centre so the preview can grow from it. For a view at (40,
                // 200) measuring 80 by 80, POINTX is 40 + 40 = 80 and POINTY is 200 + 40 = 240,
                // using integer division for odd sizes.
                photoIntent.putExtra("POINTX", location[0] + ivHeader.getMeasuredWidth() / 2);
                photoIntent.putExtra("POINTY", location[1] + ivHeader.getMeasuredHeight() / 2);
                startActivity(photoIntent);
                // Turns off the default window transition so only the preview's own animation from
                // the passed point is seen.
                overridePendingTransition(0, 0);
                break;
            case R.id.tv_education:
                startActivity(new Intent(this, EducationActivity.class));
                break;
            case R.id.tv_job:
                startActivity(new Intent(this, WorkExperienceActivity.class));
                break;
            case R.id.tv_project:
                startActivity(new Intent(this, ProjectActivity.class));
                break;
            case R.id.tv_skill:
                startActivity(new Intent(this, SkillActivity.class));
                break;
            case R.id.tv_show:
                startActivity(new Intent(this, ShowActivity.class));
                break;
            case R.id.tv_self:
                startActivity(new Intent(this, SelfActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so an avatar or nickname changed elsewhere shows
        // without refetching the profile.
        if (!Common.avatar.isEmpty()) {
            Glide.with(this).load(Common.host("https://www.jobsite.example") + Common.avatar).into(ivHeader);
        }

        // The name comes from the shared Common state, not from the myProfile response, which only
        // fills gender, years, degree and phone.
        tvName.setText(Common.nickname);
    }

    /**
     * EventBus delivers this on the main thread, which the view updates in the fetch methods need.
     * The else-if chain handles only the first set flag, in the order person, expectation,
     * education, work, project, skill, show, self; an event with no flag set does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CVEvent event) {
        if (event.isPerson()) {
            getPersonInfo();
        } else if (event.isExpectation()) {
            getHopeJob();
        } else if (event.isEducation()) {
            getEducation();
        } else if (event.isWorkExperience()) {
            getWork();
        } else if (event.isProject()) {
            getProject();
        } else if (event.isSkill()) {
            getSkill();
        } else if (event.isShow()) {
            getShow();
        } else if (event.isSelf()) {
            getSelf();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the personal section: gender, work years with degree, phone, and the completeness
     * label.
     */
    private void getPersonInfo() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                // The anonymous TypeToken subclass keeps the full generic type
                // HttpResponse<PersonInfo>, which Gson needs because type erasure removes it from
                // a plain class literal.
                Type type = new TypeToken<HttpResponse<PersonInfo>>() {
                }.getType();
                HttpResponse<PersonInfo> httpResponse = new Gson().fromJson(response, type);
                // Only code 200 counts as success; any other code takes the else branch, which
                // marks the section incomplete and shows the server's message.
                if (httpResponse.getCode() == 200) {
                    PersonInfo info = httpResponse.getData();
                    tvSex.setText(info.getGender_text());
                    // The years line appears only when work-year text exists. For work_year_text
                    // "3" and degree_text "B", it reads "工作3    B"; otherwise the line is cleared,
                    // degree included.
                    if (info.getWork_year_text() != null && !info.getWork_year_text().isEmpty()) {
                        tvWorkYears.setText("工作" + info.getWork_year_text() + "    " + info.getDegree_text());
                    } else {
                        tvWorkYears.setText("");
                    }

                    tvPhone.setText(info.getMobile());

                    // Completeness is a string flag: only the exact text "true" counts as
                    // completed, and null or any other value shows the incomplete label.
                    if (info.getIs_completed() != null && info.getIs_completed().equals("true")) {
                        tvCompletePerson.setText("（已完善）");
                        tvCompletePerson.setTextColor(Color.parseColor("#FF666666"));
                    } else {
                        tvCompletePerson.setText("（未完善）");
                        tvCompletePerson.setTextColor(Color.parseColor("#FFF3514E"));
                    }
                } else {
                    tvCompletePerson.setText("（未完善）");
                    tvCompletePerson.setTextColor(Color.parseColor("#FFF3514E"));
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        // Every request in this class sends the session token as its only parameter, apart from
        // the delete calls, which add the entry id.
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        getUtil.get("ucenter/myProfile", maps);
    }

    /**
     * Loads the expectation section and stores the record in the info field, which the
     * expectation-panel tap then passes on.
     */
    private void getHopeJob() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<ExpectationInfo>>() {
                }.getType();
                HttpResponse<ExpectationInfo> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    info = httpResponse.getData();
                    // A 200 response with null data leaves the visible fields and label unchanged
                    // but clears info, so the editor then opens without an extra.
                    if (info != null) {
                        tvPosition.setText(info.getCategory_name());
                        tvStatus.setText(info.getJobstatus_text());
                        // Salary is shown only when both bounds are present; min "5" and max "8"
                        // give "5 - 8". If either is missing, tvMoney keeps its earlier text.
                        if (info.getMaxsalary() != null && info.getMinsalary() != null)
                            tvMoney.setText(info.getMinsalary() + " - " + info.getMaxsalary());
                        tvAddress.setText(info.getArea());
                        // Same "true"-string rule as the personal section, applied to the
                        // expectation record's own flag.
                        if (info.getIs_completed() != null && info.getIs_completed().equals("true")) {
                            tvCompleteHope.setText("（已完善）");
                            tvCompleteHope.setTextColor(Color.parseColor("#FF666666"));
                        } else {
                            tvCompleteHope.setText("（未完善）");
                            tvCompleteHope.setTextColor(Color.parseColor("#FFF3514E"));
                        }
                    }
                } else {
                    tvCompleteHope.setText("（未完善）");
                    tvCompleteHope.setTextColor(Color.parseColor("#FFF3514E"));
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        getUtil.get("ucenter/myWanna", maps);
    }

    /**
     * Loads education entries. A non-empty list marks the section completed and attaches a new
     * layout manager, adapter and listeners, replacing the previous ones; an empty or null list
     * only switches the label to incomplete.
     */
    private void getEducation() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<ArrayList<EducationInfo>>>() {
                }.getType();
                HttpResponse<ArrayList<EducationInfo>> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    educationInfos = httpResponse.getData();
                    if (educationInfos != null && educationInfos.size() > 0) {
                        tvCompleteEducation.setText("（已完善）");
                        tvCompleteEducation.setTextColor(Color.parseColor("#FF666666"));
                        rvEducation.setLayoutManager(new LinearLayoutManager(MyCVActivity.this));
                        educationAdapter = new EducationAdapter(R.layout.adapter_education, educationInfos);
                        rvEducation.setAdapter(educationAdapter);
                        // Tapping a row opens EducationActivity with that entry as "info", so the
                        // editor can edit that entry.
                        educationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(MyCVActivity.this, EducationActivity.class);
                                intent.putExtra("info", educationInfos.get(position));
                                startActivity(intent);
                            }
                        });
                        // Returning true consumes the long press so it does not also fire the
                        // row's click listener; the position is passed on to the confirm dialog.
                        educationAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                                showEducation(position);
                                return true;
                            }
                        });
                    } else {
                        tvCompleteEducation.setText("（未完善）");
                        tvCompleteEducation.setTextColor(Color.parseColor("#FFF3514E"));
                    }
                } else {
                    tvCompleteEducation.setText("（未完善）");
                    tvCompleteEducation.setTextColor(Color.parseColor("#FFF3514E"));
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        getUtil.get("ucenter/myEducation", maps);
    }

    /**
     * Asks for confirmation before deleting. The row position is captured when the dialog opens,
     * and cancel does nothing.
     */
    private void showEducation(int position) {
        MessageDialog msg = MessageDialog.show(this, "提示", "确定删除该条教育经历？", "确定", "取消");
        msg.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                deleteEducation(position);
                return false;
            }
        });
    }

    /**
     * Deletes one education entry on the server, without a progress indicator, then drops the row
     * locally once the server replies 200.
     */
    private void deleteEducation(int position) {
        NoProgressDeleteUtil deleteUtil = new NoProgressDeleteUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                HttpResponse<String> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    // Removes the row from the adapter instead of refetching, so the rest of the
                    // list stays as shown.
                    educationAdapter.remove(position);
                    // Deleting the first row also reloads the whole section. That rebuilds the
                    // adapter from the server and reruns the completeness check, so an emptied
                    // list switches to incomplete.
                    if (position == 0) {
                        getEducation();
                    }
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        // The server identifies the entry by its id, sent as a decimal string and read from the
        // list at the long-pressed position before the request goes out.
        maps.put("id", String.valueOf(educationInfos.get(position).getId()));
        deleteUtil.delete("ucenter/deleteEducation", maps);
    }

    /**
     * Loads work history with the same non-empty rule as education: entries mark it completed and
     * rebuild the adapter, otherwise only the label changes.
     */
    private void getWork() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<ArrayList<WorkInfo>>>() {
                }.getType();
                HttpResponse<ArrayList<WorkInfo>> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    workInfos = httpResponse.getData();
                    if (workInfos != null && workInfos.size() > 0) {
                        tvCompleteJob.setText("（已完善）");
                        tvCompleteJob.setTextColor(Color.parseColor("#FF666666"));
                        rvJob.setLayoutManager(new LinearLayoutManager(MyCVActivity.this));
                        experienceAdapter = new WorkExperienceAdapter(R.layout.adapter_work_experience, workInfos);
                        rvJob.setAdapter(experienceAdapter);
                        // Tapping a row opens WorkExperienceActivity with the tapped WorkInfo as
                        // "info".
                        experienceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(MyCVActivity.this, WorkExperienceActivity.class);
                                intent.putExtra("info", workInfos.get(position));
                                startActivity(intent);
                            }
                        });
                        // Long press opens the work delete confirmation and consumes the event.
                        experienceAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                                showWork(position);
                                return true;
                            }
                        });
                    } else {
                        tvCompleteJob.setText("（未完善）");
                        tvCompleteJob.setTextColor(Color.parseColor("#FFF3514E"));
                    }
                } else {
                    tvCompleteJob.setText("（未完善）");
                    tvCompleteJob.setTextColor(Color.parseColor("#FFF3514E"));
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        getUtil.get("ucenter/myExperience", maps);
    }

    /**
     * Confirm dialog for deleting a work entry; OK runs deleteWork with the captured position and
     * lets the dialog close.
     */
    private void showWork(int position) {
        MessageDialog msg = MessageDialog.show(this, "提示", "确定删除该条工作经历？", "确定", "取消");
        msg.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                deleteWork(position);
                return false;
            }
        });
    }

    /**
     * Sends the work entry's id to the delete endpoint; a 200 reply removes the row and any other
     * code shows the server message.
     */
    private void deleteWork(int position) {
        NoProgressDeleteUtil deleteUtil = new NoProgressDeleteUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                HttpResponse<String> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    experienceAdapter.remove(position);
                    // As with education, removing the first row triggers a full reload, which
                    // refreshes the work completeness label and the adapter.
                    if (position == 0) {
                        getWork();
                    }
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        maps.put("id", String.valueOf(workInfos.get(position).getId()));
        deleteUtil.delete("ucenter/deleteExperience", maps);
    }

    /**
     * Loads projects. Unlike education and work, this section has no completeness label, and a 200
     * response always rebuilds the adapter, even when the list is empty or null.
     */
    private void getProject() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<ArrayList<ProjectInfo>>>() {
                }.getType();
                HttpResponse<ArrayList<ProjectInfo>> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    projectInfos = httpResponse.getData();

                    rvProject.setLayoutManager(new LinearLayoutManager(MyCVActivity.this));
                    projectAdapter = new ProjectAdapter(R.layout.adapter_project, projectInfos);
                    rvProject.setAdapter(projectAdapter);
                    // Tapping a row opens ProjectActivity with the tapped ProjectInfo as "info".
                    projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(MyCVActivity.this, ProjectActivity.class);
                            intent.putExtra("info", projectInfos.get(position));
                            startActivity(intent);
                        }
                    });
                    // Long press starts the project delete confirmation and consumes the event.
                    projectAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            showProject(position);
                            return true;
                        }
                    });
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        getUtil.get("ucenter/myProject", maps);
    }

    /**
     * Confirm dialog for a project entry; OK hands the captured position to deleteProject.
     */
    private void showProject(int position) {
        MessageDialog msg = MessageDialog.show(this, "提示", "确定删除该条项目经验？", "确定", "取消");
        msg.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                deleteProject(position);
                return false;
            }
        });
    }

    /**
     * Deletes a project by id; on a 200 reply only the adapter row is removed, and no reload
     * follows whichever row it was.
     */
    private void deleteProject(int position) {
        NoProgressDeleteUtil deleteUtil = new NoProgressDeleteUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                HttpResponse<String> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    projectAdapter.remove(position);
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        maps.put("id", String.valueOf(projectInfos.get(position).getId()));
        deleteUtil.delete("ucenter/deleteProject", maps);
    }


    /**
     * Loads skills; a 200 response always replaces the layout manager and adapter with ones built
     * on the returned list.
     */
    private void getSkill() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<ArrayList<SkillInfo>>>() {
                }.getType();
                HttpResponse<ArrayList<SkillInfo>> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    skillInfos = httpResponse.getData();

                    rvSkill.setLayoutManager(new LinearLayoutManager(MyCVActivity.this));
                    skillAdapter = new SkillAdapter(R.layout.adapter_skill, skillInfos);
                    rvSkill.setAdapter(skillAdapter);
                    // Tapping a skill row opens SkillActivity with that entry as "info".
                    skillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(MyCVActivity.this, SkillActivity.class);
                            intent.putExtra("info", skillInfos.get(position));
                            startActivity(intent);
                        }
                    });
                    skillAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            showSkill(position);
                            return true;
                        }
                    });
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        getUtil.get("ucenter/mySkill", maps);
    }

    /**
     * Confirm dialog for a skill entry; OK runs deleteSkill with the row position captured at long
     * press.
     */
    private void showSkill(int position) {
        MessageDialog msg = MessageDialog.show(this, "提示", "确定删除该条技能评价？", "确定", "取消");
        msg.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                deleteSkill(position);
                return false;
            }
        });
    }

    /**
     * Deletes a skill by id and, on 200, removes just that adapter row.
     */
    private void deleteSkill(int position) {
        NoProgressDeleteUtil deleteUtil = new NoProgressDeleteUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                HttpResponse<String> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    skillAdapter.remove(position);
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        maps.put("id", String.valueOf(skillInfos.get(position).getId()));
        deleteUtil.delete("ucenter/deleteSkill", maps);
    }

    /**
     * Loads portfolio entries. Besides the usual click and long-click, each row has a link child
     * view that opens the entry's website.
     */
    private void getShow() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<ArrayList<ShowInfo>>>() {
                }.getType();
                HttpResponse<ArrayList<ShowInfo>> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    showInfos = httpResponse.getData();

                    rvShow.setLayoutManager(new LinearLayoutManager(MyCVActivity.this));
                    showAdapter = new ShowAdapter(R.layout.adapter_show, showInfos);
                    rvShow.setAdapter(showAdapter);
                    showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(MyCVActivity.this, ShowActivity.class);
                            intent.putExtra("info", showInfos.get(position));
                            startActivity(intent);
                        }
                    });
                    // Child clicks are filtered by view id, so only the tv_link view opens the
                    // entry's website through Common.toView; any other registered child click is
                    // ignored.
                    showAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (view.getId() == R.id.tv_link) {
                                Common.toView(MyCVActivity.this, showInfos.get(position).getWebsite());
                            }
                        }
                    });
                    // Long press on a portfolio row leads to the delete confirmation and consumes
                    // the event.
                    showAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            showShow(position);
                            return true;
                        }
                    });
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        getUtil.get("ucenter/myProduct", maps);
    }

    /**
     * Confirm dialog for a portfolio entry; OK hands the position to deleteShow.
     */
    private void showShow(int position) {
        MessageDialog msg = MessageDialog.show(this, "提示", "确定删除该条作品展示？", "确定", "取消");
        msg.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                deleteShow(position);
                return false;
            }
        });
    }

    /**
     * Deletes a portfolio entry through the product delete endpoint, removing its row from the
     * adapter on a 200 reply.
     */
    private void deleteShow(int position) {
        NoProgressDeleteUtil deleteUtil = new NoProgressDeleteUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                HttpResponse<String> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    showAdapter.remove(position);
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        maps.put("id", String.valueOf(showInfos.get(position).getId()));
        deleteUtil.delete("ucenter/deleteProduct", maps);
    }

    /**
     * Loads self-description entries; a 200 response replaces the adapter and attaches click and
     * long-click handlers like the other list sections.
     */
    private void getSelf() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<ArrayList<SelfInfo>>>() {
                }.getType();
                HttpResponse<ArrayList<SelfInfo>> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    selfInfos = httpResponse.getData();

                    rvSelf.setLayoutManager(new LinearLayoutManager(MyCVActivity.this));
                    selfAdapter = new SelfAdapter(R.layout.adapter_self, selfInfos);
                    rvSelf.setAdapter(selfAdapter);
                    // Tapping a row opens SelfActivity with the tapped SelfInfo as "info".
                    selfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(MyCVActivity.this, SelfActivity.class);
                            intent.putExtra("info", selfInfos.get(position));
                            startActivity(intent);
                        }
                    });
                    selfAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            showSelf(position);
                            return true;
                        }
                    });
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        getUtil.get("ucenter/myDescription", maps);
    }

    /**
     * Confirm dialog for a self-description entry; OK passes the captured position to deleteSelf.
     */
    private void showSelf(int position) {
        MessageDialog msg = MessageDialog.show(this, "提示", "确定删除该条自我描述？", "确定", "取消");
        msg.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                deleteSelf(position);
                return false;
            }
        });
    }

    /**
     * Deletes a self-description by id through the description endpoint and removes the row when
     * the server answers 200.
     */
    private void deleteSelf(int position) {
        NoProgressDeleteUtil deleteUtil = new NoProgressDeleteUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String response, String msg) {
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                HttpResponse<String> httpResponse = new Gson().fromJson(response, type);
                if (httpResponse.getCode() == 200) {
                    selfAdapter.remove(position);
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        maps.put("id", String.valueOf(selfInfos.get(position).getId()));
        deleteUtil.delete("ucenter/deleteDescription", maps);
    }

    /**
     * Layout resource for this screen; it must contain every view id bound by the BindView and
     * OnClick annotations above.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_my_cv;
    }
}
