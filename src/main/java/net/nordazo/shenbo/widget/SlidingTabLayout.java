/*
 * Builds one TextView tab per title in a horizontal LinearLayout inside the scroll view, and links
 * the tabs and a ViewPager both ways. Tapping a tab calls setCurrentItem; the pager's
 * onPageSelected recolours the tabs and scrolls the selected one into view. setViewPager sets the
 * pager's adapter and rebuilds the tabs from the titles, so it must be called once the titles and
 * fragments are known. updateTabSelection relies on tabsContainer holding only TextViews, in title
 * order.
 */
package net.nordazo.shenbo.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A scrollable row of tab titles over a ViewPager. Tapping a title shows its page, and the title
 * of the page on screen is drawn in blue.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#FF0A9FEA");
    private static final int COLOR_NORMAL = Color.parseColor("#FF333333");

    private LinearLayout tabsContainer;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the tab row stretch to the full width when the tabs together are narrower than the
        // view.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Gives the pager one page per fragment, on the activity's fragment manager, and one tab per
     * title; titles[i] belongs to fragments.get(i).
     */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity activity,
                             final ArrayList<Fragment> fragments) {
        this.viewPager = vp;
        // getItem returns the fragment instances from the list; the pager adds them through the
        // activity's support fragment manager.
        vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles must be at least as long as fragments, or asking for a later page's title
                // throws ArrayIndexOutOfBoundsException.
                return titles[position];
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });

        // Clears the tabs from any earlier call, so the tab indices match the titles again.
        tabsContainer.removeAllViews();
        // 12dp on each side of a tab, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            // The listener needs a final copy of i to know which page it opens.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Colours the first tab shown, since onPageSelected does not fire for the page the pager
        // starts on.
        updateTabSelection(vp.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // With 3 tabs and position 1, tab 1 turns blue and tabs 0 and 2 grey.
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt returns null for a position past the last tab, and then no scrolling happens.
        final View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            // Keep the selected tab in view, centred where the row allows it.
            post(new Runnable() {
                @Override
                public void run() {
                    // A 400 px view and a tab at left 500 and 100 wide give 500 - 150 = 350,
                    // putting the tab at 150 to 250; smoothScrollTo keeps the result within the
                    // scroll range, so tabs near either end stay at the edge.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }
}
