/*
 * The "Mine" tab screen: it shows the user's avatar and nickname, shows or hides the CV-checking
 * row from an admin flag kept in the "SB_JOB" preferences, and sends each tapped menu item to its
 * own activity. The name, avatar and admin flag are shared through static fields of Common, which
 * this fragment fills from preferences when they are empty. A ModeEvent with mode true is posted
 * on EventBus when the view is set up and again every time the fragment is shown after being
 * hidden. MineFragment_ViewBinding wires the views and routes every click into onViewClicked.
 */
package net.nordazo.shenbo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.BonusActivity;
import net.nordazo.shenbo.activity.CheckCVActivity;
import net.nordazo.shenbo.activity.ConsultActivity;
import net.nordazo.shenbo.activity.CustomerActivity;
import net.nordazo.shenbo.activity.CustomerAddActivity;
import net.nordazo.shenbo.activity.FeedbackActivity;
import net.nordazo.shenbo.activity.InviteActivity;
import net.nordazo.shenbo.activity.MyCVActivity;
import net.nordazo.shenbo.activity.PreviewActivity;
import net.nordazo.shenbo.activity.SalaryActivity;
import net.nordazo.shenbo.activity.SettingActivity;
import net.nordazo.shenbo.activity.ShareActivity;
import net.nordazo.shenbo.activity.WebViewActivity;
import net.nordazo.shenbo.model.ModeEvent;
import net.nordazo.shenbo.utils.BaseFragment;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment {
    /**
     * The avatar is also a click target; its on-screen position is read when the preview is
     * opened.
     */
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Visible only when Common.admin is true after initData runs.
     */
    @BindView(R.id.ll_see_cv)
    LinearLayout llSeeCv;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View contentView) {
        ModeEvent modeEvent = new ModeEvent();
        modeEvent.setMode(true);
        EventBus.getDefault().post(modeEvent);
    }

    @Override
    public void initData(View contentView) {
        // requireNonNull throws if the fragment is not attached to an activity. A missing "admin"
        // key reads as "", which counts as non-admin.
        String admin = Objects.requireNonNull(getActivity()).getSharedPreferences("SB_JOB", Context.MODE_PRIVATE).getString("admin", "");
        if (admin != null) {
            // Only the exact string "true" grants admin: "TRUE" or "1" both give false.
            Common.admin = admin.equals("true");
        }
        if (Common.admin) {
            llSeeCv.setVisibility(View.VISIBLE);
        } else {
            llSeeCv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent(View contentView) {
    }


    /**
     * One handler serves all fifteen ids and branches on the id of the clicked view.
     */
    @OnClick({R.id.iv_header, R.id.tv_info, R.id.tv_bonus, R.id.tv_bonus_intro,R.id.tv_my_cv,
            R.id.tv_feedback, R.id.tv_consult, R.id.tv_share,
            R.id.tv_invite, R.id.tv_customer, R.id.tv_salary,
            R.id.tv_see_tv, R.id.tv_set, R.id.tv_privacy, R.id.tv_pay})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_header:
                    // With no known avatar path the tap does nothing.
                    if (Common.avatar != null && !Common.avatar.isEmpty()) {
                        ArrayList<String> list = new ArrayList<>();
                        // The relative avatar path is appended to Common.host(...) to form a full
                        // URL. It is sent as a one-item list, with position 0 selecting that item.
                        list.add(Common.host("https://www.jobsite.example") + Common.avatar);
                        intent = new Intent(getActivity(), PreviewActivity.class);
                        intent.putExtra("list", list);
                        intent.putExtra("pos", 0);
                        int[] location = new int[2];
                        ivHeader.getLocationOnScreen(location);
                        // These are the centre of the avatar in screen pixels, using integer
                        // halves. For example, a view at (40, 200) sized 81x80 gives POINTX
                        // 40+40=80 and POINTY 200+40=240.
                        intent.putExtra("POINTX", location[0] + ivHeader.getMeasuredWidth() / 2);
                        intent.putExtra("POINTY", location[1] + ivHeader.getMeasuredHeight() / 2);
                        startActivity(intent);
                        // Passing 0 for both animations turns off the default activity transition.
                        Objects.requireNonNull(getActivity()).overridePendingTransition(0, 0);
                    }
                break;
            // tv_info and tv_my_cv open the same screen with no extras.
            case R.id.tv_info:
                intent = new Intent(getActivity(), MyCVActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_cv:
                    intent = new Intent(getActivity(), MyCVActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_bonus:
                    intent = new Intent(getActivity(), BonusActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_consult:
                    intent = new Intent(getActivity(), ConsultActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_feedback:
                    intent = new Intent(getActivity(), FeedbackActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_invite:
                    intent = new Intent(getActivity(), InviteActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_share:
                    intent = new Intent(getActivity(), ShareActivity.class);
                    startActivity(intent);

                break;
            case R.id.tv_salary:
                    intent = new Intent(getActivity(), SalaryActivity.class);
                    startActivity(intent);
                break;
            // All three WebViewActivity cases differ only in the page title string put under
            // "name".
            case R.id.tv_pay:
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("name", "佣金规则介绍");
                    startActivity(intent);
                break;
            case R.id.tv_set:
                    intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_bonus_intro:
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("name", "在职奖金介绍");
                    startActivity(intent);
                break;
            case R.id.tv_privacy:
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("name", "隐私政策");
                    startActivity(intent);
                break;
            case R.id.tv_customer:
                // A missing key or a value of 0 opens the add-customer screen; any other stored
                // value opens the customer screen.
                int has_bind = Objects.requireNonNull(getActivity()).getSharedPreferences("SB_JOB", Context.MODE_PRIVATE).getInt("has_bind", 0);
                if (has_bind == 0) {
                    intent = new Intent(getActivity(), CustomerAddActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), CustomerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_see_tv:
                    intent = new Intent(getActivity(), CheckCVActivity.class);
                    startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the header picks up changes made on other screens. An
        // empty cached avatar triggers a reload of the avatar ("header") and name ("name") from
        // preferences into Common. Otherwise the cached Common values are reused.
        if (Common.avatar == null || Common.avatar.isEmpty()) {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);
            //获取SharedPreferences对象
            Common.avatar = sharedPreferences.getString("header", "");
            Common.nickname = sharedPreferences.getString("name", "");
            tvName.setText(Common.nickname);
            // With an empty path Glide is not called, and ivHeader keeps whatever it already
            // showed.
            if (!Common.avatar.isEmpty()) {
                Glide.with(this).load(Common.host("https://www.jobsite.example") + Common.avatar).into(ivHeader);
            }
        } else {
            tvName.setText(Common.nickname);
            if (!Common.avatar.isEmpty()) {
                Glide.with(this).load(Common.host("https://www.jobsite.example") + Common.avatar).into(ivHeader);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This repeats the ModeEvent post from initView each time a hide/show transaction makes
        // the fragment visible again.
        if (!hidden) {
            ModeEvent modeEvent = new ModeEvent();
            modeEvent.setMode(true);
            EventBus.getDefault().post(modeEvent);
        }
    }
}
