/* Stand-in for the SmartRefreshLayout 1.1.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** What the layout asks of a header or footer. */
public interface RefreshInternal {
    /** The view the layout adds as its header or footer. */
    @NonNull
    View getView();

    /** First colour: background, second: text. */
    void setPrimaryColors(@ColorInt int... colors);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
