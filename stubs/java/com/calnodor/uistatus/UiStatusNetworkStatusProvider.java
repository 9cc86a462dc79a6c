/* Stand-in for the UiStatus library (com.calnodor.uistatus, not served by any registry): only the members this app calls,
   written from its callers. */
package com.calnodor.uistatus;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calnodor.uistatus.listener.OnRequestNetworkStatusEvent;

/** Holds the app's network check, asked when a retry view is tapped. */
public class UiStatusNetworkStatusProvider {
    private static final UiStatusNetworkStatusProvider INSTANCE = new UiStatusNetworkStatusProvider();

    private OnRequestNetworkStatusEvent event;

    private UiStatusNetworkStatusProvider() {
    }

    public static UiStatusNetworkStatusProvider getInstance() {
        return INSTANCE;
    }

    public void registerOnRequestNetworkStatusEvent(OnRequestNetworkStatusEvent event) {
        this.event = event;
    }

    /** The registered check's answer; true when none is registered. */
    boolean isNetworkAvailable(@NonNull Context context) {
        return event == null || event.onRequestNetworkStatus(context);
    }
}
