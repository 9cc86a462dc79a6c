/* Stand-in for the zyyoona7 EasyPopup library (not served by any registry): only the members this app calls,
   written from its callers. Vertical place of a popup against its anchor view. */
package com.zyyoona7.popup;

/**
 * Lacks EasyPopup's IntDef, so lint accepts any int here.
 */
public @interface YGravity {
    int CENTER = 0;
    int ABOVE = 1;
    int BELOW = 2;
    int ALIGN_TOP = 3;
    int ALIGN_BOTTOM = 4;
}
