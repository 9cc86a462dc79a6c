/* Stand-in for the UiStatus library (com.calnodor.uistatus, not served by any registry): only the members this app calls,
   written from its callers. */
package com.calnodor.uistatus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a UiStatusController puts in place of the bound view: child 0 is the bound view, above it the layout
 * of the current status (if not content), and a widget layout at the bottom when one is shown.
 */
public class UiStatusLayout extends FrameLayout {
    public UiStatusLayout(Context context) {
        super(context);
    }

    public UiStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
