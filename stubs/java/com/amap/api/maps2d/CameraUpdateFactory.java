/* Stand-in for the AMap 2D map SDK (not served by any registry): only the members this app calls,
   written from its callers. */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdateFactory {
    /** Changes only the zoom; the centre is kept. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    /** Changes only the centre; the zoom is kept. */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }
}
