/* Stand-in for the zyyoona7 EasyPopup library (not served by any registry): only the members this app calls,
   written from its callers. Horizontal place of a popup against its anchor view. */
package com.zyyoona7.popup;

/**
 * Lacks EasyPopup's IntDef, so lint accepts any int here.
 */
public @interface XGravity {
    int CENTER = 0;
    int LEFT = 1;
    int RIGHT = 2;
    int ALIGN_LEFT = 3;
    int ALIGN_RIGHT = 4;
}
