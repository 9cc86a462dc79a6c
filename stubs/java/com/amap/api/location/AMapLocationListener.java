/* Stand-in for the AMap location SDK (not served by any registry): only the members this app calls,
   written from its callers. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation amapLocation);
}
