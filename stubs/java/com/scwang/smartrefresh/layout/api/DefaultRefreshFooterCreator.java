/* Stand-in for the SmartRefreshLayout 1.1.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

/** Builds the footer of every SmartRefreshLayout (see SmartRefreshLayout.setDefaultRefreshFooterCreator). */
public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
