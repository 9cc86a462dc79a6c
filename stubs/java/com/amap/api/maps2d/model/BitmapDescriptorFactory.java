/* Stand-in for the AMap 2D map SDK (not served by any registry): only the members this app calls,
   written from its callers. */
package com.amap.api.maps2d.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
