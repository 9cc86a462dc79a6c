/* Stand-in for the SmartRefreshLayout 1.1.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

/** Builds the header of every SmartRefreshLayout (see SmartRefreshLayout.setDefaultRefreshHeaderCreator). */
public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
