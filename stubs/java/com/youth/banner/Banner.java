/* Stand-in for the youth Banner 1.4.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout holding a ViewPager (tag "banner_pager") with one page per image and an indicator at the bottom:
 * dots for CIRCLE_INDICATOR, "n/count" for NUM_INDICATOR, none for a single image. Each page is a FrameLayout
 * tagged "banner_page_" + position holding the ImageView the ImageLoader fills; tapping the page reports its
 * position to the OnBannerListener set at the time of the tap. start() (also called by update) builds the pages and,
 * when auto-play is on and there are two images or more, moves to the next page every delay time.
 */
public class Banner extends FrameLayout {

    private static final String TAG = "banner";

    private final ViewPager viewPager;
    private final LinearLayout circleIndicator;
    private final TextView numIndicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> imageUrls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private boolean isAutoPlay = true;
    private int delayTime = 2000;
    private boolean started;

    /**
     * Auto-play keeps running while the user touches the pager; the library's Banner stops
     * auto-play on touch down and starts it again on release.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            if (isAutoPlay && count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                // After the last page the pager jumps back to page 0 without scrolling, and a
                // manual swipe stops at either end; the library's Banner pads the pager with extra
                // pages at both ends, so it loops smoothly in both directions.
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        // Only the FrameLayout's own attributes take effect; the library's Banner also reads its
        // layout attributes such as delay_time, is_auto_play and the indicator drawables, and in
        // this stub those attributes do nothing.
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setTag("banner_pager");
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int margin = dp(10);
        circleIndicator = new LinearLayout(context);
        circleIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams circleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        circleParams.setMargins(margin, margin, margin, margin);
        addView(circleIndicator, circleParams);

        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setBackgroundColor(0x66000000);
        numIndicator.setPadding(dp(6), dp(2), dp(6), dp(2));
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        numParams.setMargins(margin, margin, margin, margin);
        addView(numIndicator, numParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = new ArrayList<>(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    /** Titles show only in the title styles, which this stand-in does not have. */
    public Banner setBannerTitles(List<String> titles) {
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            Log.e(TAG, "Please set the PageTransformer class", e);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages and the indicator from the current settings, shows the first image, starts auto-play. */
    public Banner start() {
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0);
        buildIndicator();
        started = true;
        startAutoPlay();
        return this;
    }

    /** Replaces the images and starts again. */
    public void update(List<?> imageUrls) {
        setImages(imageUrls);
        start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    private void startAutoPlay() {
        handler.removeCallbacks(task);
        if (isAutoPlay && imageUrls.size() > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    private void buildIndicator() {
        int count = imageUrls.size();
        circleIndicator.removeAllViews();
        circleIndicator.setVisibility(count > 1 && bannerStyle == BannerConfig.CIRCLE_INDICATOR ? VISIBLE : GONE);
        numIndicator.setVisibility(count > 1 && bannerStyle == BannerConfig.NUM_INDICATOR ? VISIBLE : GONE);
        LayoutParams params = (LayoutParams) circleIndicator.getLayoutParams();
        if (indicatorGravity == BannerConfig.LEFT) {
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if (indicatorGravity == BannerConfig.RIGHT) {
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        circleIndicator.setLayoutParams(params);
        int size = dp(8);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.setMargins(size / 2, 0, size / 2, 0);
            circleIndicator.addView(dot, dotParams);
        }
        showIndicator(0);
    }

    private void showIndicator(int position) {
        for (int i = 0; i < circleIndicator.getChildCount(); i++) {
            // Dots are always fixed white ovals, one opaque and the rest translucent; the
            // library's Banner draws them from its indicator_drawable_selected and
            // indicator_drawable_unselected attributes.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            circleIndicator.getChildAt(i).setBackground(dot);
        }
        numIndicator.setText((position + 1) + "/" + imageUrls.size());
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            FrameLayout page = new FrameLayout(getContext());
            page.setTag("banner_page_" + position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(position), imageView);
            }
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
