/* Stand-in for the youth Banner 1.4.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Fills the ImageView of one banner page from one entry of the image list.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
