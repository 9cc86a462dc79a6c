/* Stand-in for the AMap 2D map SDK (not served by any registry): only the members this app calls,
   written from its callers.
   The camera of an AMap: its centre and zoom level, read with AMap.getCameraPosition(). */
package com.amap.api.maps2d.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
