/* Stand-in for the AMap 2D map SDK (not served by any registry): only the members this app calls,
   written from its callers.
   A marker on the stand-in MapView; its info window is shown and hidden by the AMap it belongs to. */
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;

    /** Stand-in plumbing (not an SDK member): markers are made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }
}
