/* Stand-in for the youth Banner 1.4.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.youth.banner;

/**
 * Banner styles and indicator positions.
 */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
