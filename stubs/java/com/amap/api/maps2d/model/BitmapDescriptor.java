/* Stand-in for the AMap 2D map SDK (not served by any registry): only the members this app calls,
   written from its callers.
   A marker icon; the stand-in keeps the drawable resource it was made from. */
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in plumbing (not an SDK member): the drawable resource the MapView shows for the marker. */
    public int getResourceId() {
        return resourceId;
    }
}
