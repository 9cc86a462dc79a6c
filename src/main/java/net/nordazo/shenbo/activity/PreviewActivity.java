/*
 * Shows a swipeable pager of picture URLs passed in the intent, opens it at the requested index,
 * and closes without an animation when any page is tapped.
 */
package net.nordazo.shenbo.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.PreviewPagerAdapter;
import net.nordazo.shenbo.utils.BaseActivity;

/**
 * Full-screen pictures of extra "list", from index "pos"; a tap closes it.
 */
public class PreviewActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int bindLayout() {
        return R.layout.activity_preview;
    }

    @Override
    public void initUI() {
        // Lays the window under a translucent status bar so pictures can fill the screen, with
        // dark status bar styling.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void initEvent() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(this, (ArrayList<String>) getIntent().getSerializableExtra("list"));
        adapter.setOnItemClickListener((position, url) -> {
            finish();
            overridePendingTransition(0, 0);
        });
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the index refers to loaded pages; it falls back to the first
        // page when pos is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
