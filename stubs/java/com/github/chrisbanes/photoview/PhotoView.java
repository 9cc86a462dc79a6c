/* Stand-in for the chrisbanes PhotoView library (not served by any registry): only the members this app calls,
   written from its callers. An ImageView that shows the image; taps go to its OnClickListener. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This stub is a plain ImageView, without the library's pinch-to-zoom and double-tap zoom.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
