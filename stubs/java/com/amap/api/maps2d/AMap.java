/* Stand-in for the AMap 2D map SDK (not served by any registry): only the members this app calls,
   written from its callers. The controller of a stand-in MapView: it keeps the camera (centre and
   zoom, read with getCameraPosition(); the default is 39.90923,116.397428 at zoom 10), places one
   ImageView per marker (its tag is the Marker) at the marker's position projected around the
   camera centre, and shows at most one info window, a view added above its marker. Tapping a
   marker view calls the OnMarkerClickListener and, when there is none or it returns false, shows
   the marker's info window. Tapping the map background calls the OnMapClickListener with the
   camera centre. */
package com.amap.api.maps2d;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, ImageView> markerViews = new LinkedHashMap<>();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    private boolean trafficEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindowView;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The flag is only stored and no traffic layer is drawn, whereas the real map overlays live
     * traffic when this is on.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * The type is only stored and nothing drawn changes, whereas the real map switches its map
     * style for another type, such as satellite.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        mapView.requestLayout();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(this, options);
        ImageView view = new ImageView(mapView.getContext());
        BitmapDescriptor icon = options.getIcon();
        view.setImageResource(icon != null ? icon.getResourceId() : android.R.drawable.ic_menu_mylocation);
        view.setTag(marker);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
            }
        });
        markerViews.put(marker, view);
        // Markers stay below an info window that is already shown.
        int index = infoWindowView != null ? mapView.indexOfChild(infoWindowView) : -1;
        mapView.addView(view, index, wrap());
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Stand-in plumbing (not an SDK member), called by Marker.showInfoWindow(). */
    public void showInfoWindow(Marker marker) {
        removeInfoWindow();
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            TextView title = new TextView(mapView.getContext());
            title.setText(marker.getTitle());
            title.setBackgroundColor(Color.WHITE);
            view = title;
        }
        infoWindowMarker = marker;
        infoWindowView = view;
        mapView.addView(view, wrap());
    }

    /** Stand-in plumbing (not an SDK member), called by Marker.hideInfoWindow(). */
    public void hideInfoWindow(Marker marker) {
        if (marker == infoWindowMarker) {
            removeInfoWindow();
        }
    }

    /** Stand-in plumbing (not an SDK member), called by Marker.isInfoWindowShown(). */
    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }

    private void removeInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
        }
        infoWindowMarker = null;
        infoWindowView = null;
    }

    private static FrameLayout.LayoutParams wrap() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    void clickMap() {
        if (mapClickListener != null) {
            // The listener always gets the camera centre rather than the point tapped, unlike the
            // real map, which passes the tapped position.
            mapClickListener.onMapClick(target);
        }
    }

    void destroy() {
        removeInfoWindow();
        for (ImageView view : markerViews.values()) {
            mapView.removeView(view);
        }
        markerViews.clear();
    }

    /**
     * Places each marker view with its bottom centre on the marker's position (Web Mercator, 256 px
     * tiles scaled by density, camera centre in the middle of the view) and the info window above its
     * marker.
     */
    void layoutOverlays(int width, int height) {
        double worldSize = 256 * mapView.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
        double centreX = worldX(target, worldSize);
        double centreY = worldY(target, worldSize);
        for (Map.Entry<Marker, ImageView> entry : markerViews.entrySet()) {
            LatLng position = entry.getKey().getPosition();
            View view = entry.getValue();
            int x = (int) Math.round(width / 2.0 + worldX(position, worldSize) - centreX);
            int y = (int) Math.round(height / 2.0 + worldY(position, worldSize) - centreY);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            view.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
        if (infoWindowView != null) {
            View anchor = markerViews.get(infoWindowMarker);
            int x = (anchor.getLeft() + anchor.getRight()) / 2;
            int bottom = anchor.getTop();
            int w = infoWindowView.getMeasuredWidth();
            int h = infoWindowView.getMeasuredHeight();
            infoWindowView.layout(x - w / 2, bottom - h, x - w / 2 + w, bottom);
        }
    }

    private static double worldX(LatLng p, double worldSize) {
        return (p.longitude + 180) / 360 * worldSize;
    }

    private static double worldY(LatLng p, double worldSize) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
