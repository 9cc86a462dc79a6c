/* Stand-in for the youth Banner 1.4.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.youth.banner.listener;

/**
 * Tap on a banner page; position is the 0-based index in the image list.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
