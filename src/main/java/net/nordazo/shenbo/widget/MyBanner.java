/*
 * Passes both constructors straight to Banner and adds no behaviour; the two-argument one is the
 * constructor a layout calls.
 */
package net.nordazo.shenbo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The home page banner: a Banner that can be declared in a layout.
 */
public class MyBanner extends Banner {

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
