/* Stand-in for the UiStatus library (com.calnodor.uistatus, not served by any registry): only the members this app calls,
   written from its callers. */
package com.calnodor.uistatus.listener;

import android.content.Context;
import android.support.annotation.NonNull;

/** Tells the library whether the network is up. */
public interface OnRequestNetworkStatusEvent {
    boolean onRequestNetworkStatus(@NonNull Context context);
}
