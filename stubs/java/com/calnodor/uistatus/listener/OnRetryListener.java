/* Stand-in for the UiStatus library (com.calnodor.uistatus, not served by any registry): only the members this app calls,
   written from its callers. */
package com.calnodor.uistatus.listener;

import android.view.View;

import com.calnodor.uistatus.IUiStatusController;

/** Called when the retry view of a status layout is tapped. */
public interface OnRetryListener {
    void onUiStatusRetry(Object target, IUiStatusController controller, View trigger);
}
