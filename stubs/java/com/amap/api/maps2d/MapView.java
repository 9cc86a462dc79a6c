/* Stand-in for the AMap 2D map SDK (not served by any registry): only the members this app calls,
   written from its callers. A plain view instead of map tiles: a flat background, one ImageView
   child per marker and the shown info window on top (see AMap). A click on the background (a tap,
   or performClick() on this view) is a map click. The lifecycle calls have nothing to load, save
   or pause; onDestroy removes the markers and the info window. */
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        if (getBackground() == null) {
            setBackgroundColor(0xFFF2EFE9);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.clickMap();
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.layoutOverlays(right - left, bottom - top);
    }
}
