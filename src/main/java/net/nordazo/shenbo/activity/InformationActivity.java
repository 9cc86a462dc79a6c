/*
 * Shows a message screen whose two NewsFragment tabs sit in a ViewPager under a SlidingTabLayout.
 * initEvent builds both fragments and hands them to the tab layout with their titles, and initData
 * sets the screen title.
 */
package net.nordazo.shenbo.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.fragment.NewsFragment;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.widget.SlidingTabLayout;

public class InformationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int bindLayout() {
        return R.layout.activity_information;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
        // Type 1 lists résumé messages, type 2 system messages (message/index type).
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Types are numbered from 1, so list index 0 holds type 1 and index 1 holds type 2.
        for (int i = 1; i <= 2; i++) {
            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setType(i);
            fragments.add(newsFragment);
        }
        // Titles are matched to fragments by index, so this array must keep the same length and
        // order as the fragments list.
        slidingTabLayout.setViewPager(viewPager, new String[]{"简历消息", "系统消息"}, this, fragments);
    }

    @Override
    public void initData() {
        tvTitle.setText("消息");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
