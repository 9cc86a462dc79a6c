/*
 * Reads the screen's width and height in pixels from the context's display metrics when an
 * instance is made; the two getters return those stored values.
 */
package net.nordazo.shenbo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read from the context's display metrics.
 */
public class ScreenSizeUtils {

    private int screenWidth;
    private int screenHeight;

    private ScreenSizeUtils(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Not a singleton: each call reads the metrics again, so a fresh instance reflects the current
     * orientation.
     */
    public static ScreenSizeUtils getInstance(Context context) {
        return new ScreenSizeUtils(context);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
