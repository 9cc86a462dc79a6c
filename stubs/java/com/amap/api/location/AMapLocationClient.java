/* Stand-in for the AMap location SDK (not served by any registry): only the members this app calls,
   written from its callers. There is no positioning: the fix comes from the JVM system property
   "amap.location", read at each delivery, in the form "lat,lng,城市" (e.g. "31.2304,121.4737,上海市").
   When it is absent or not of that form the listener gets a failed fix, as the real SDK reports
   failures: a non-null AMapLocation with getErrorCode() 12, an error text and an empty city.
   startLocation() posts the delivery to a main-Looper Handler (so it arrives when the main looper
   runs); with setOnceLocation(true) one fix is delivered and the client stops, otherwise a fix is
   delivered every getInterval() ms until stopLocation()/onDestroy(). */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** JVM system property holding the fix, "lat,lng,城市". */
    private static final String FIX_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(currentFix());
            }
        }
    };

    /**
     * The context is ignored here, while the real client uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentFix() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty(FIX_PROPERTY);
        String[] parts = value == null ? new String[0] : value.split(",", 3);
        if (parts.length == 3 && !parts[2].trim().isEmpty()) {
            try {
                location.setLatitude(Double.parseDouble(parts[0].trim()));
                location.setLongitude(Double.parseDouble(parts[1].trim()));
                location.setCity(parts[2].trim());
                return location;
            } catch (NumberFormatException ignored) {
                // falls through to the failed fix
            }
        }
        location.setLatitude(0);
        location.setLongitude(0);
        location.setCity("");
        location.setErrorCode(12);
        location.setErrorInfo("no location fix: system property " + FIX_PROPERTY + " is not \"lat,lng,city\"");
        return location;
    }
}
