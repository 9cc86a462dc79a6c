/* Stand-in for the AMap 2D map SDK (not served by any registry): only the members this app calls,
   written from its callers.
   A camera move: a new centre, a new zoom, or both (null / NaN = keep). */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
