/*
 * Shows one place on an AMap 2D map. onCreate binds the views and starts the MapView, then calls
 * three steps in turn: initUI sets up the map, initEvent reads the place from the launching Intent
 * and wires up marker and map taps, and initData sets the title. The lifecycle overrides pass each
 * Activity callback on to the MapView, and both the back arrow and the back key close the screen.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.jaeger.library.StatusBarUtil;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.InfoWindowAdapter;

public class MapActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Assigned in onCreate; every lifecycle override below calls into it, so it must exist for the
     * Activity's whole life.
     */
    private MapView mMapView;
    private AMap map;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        bind = ButterKnife.bind(this);

        mMapView = findViewById(R.id.mapView);
        // The MapView needs its own onCreate, with the saved Bundle, before initUI calls getMap;
        // that Bundle carries what onSaveInstanceState stored.
        mMapView.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFFFF"), 0);
        StatusBarUtil.setLightMode(this);

        // The order matters: initUI assigns map, which initEvent uses, and initData relies on
        // tvTitle, which only the bind call above sets.
        initUI();
        initEvent();
        initData();
    }

    private void initUI() {
        if (map == null) {
            map = mMapView.getMap();
        }

        // 关闭路况
        map.setTrafficEnabled(false);

        // 设置普通地图模式
        map.setMapType(AMap.MAP_TYPE_NORMAL);

        map.moveCamera(CameraUpdateFactory.zoomTo(12));

    }

    private void initEvent() {
        final Intent intent = getIntent();
        // The coordinates arrive as strings; Double.valueOf below throws if either "lat" or "lng"
        // is missing or not numeric.
        final String lng = intent.getStringExtra("lng");
        final String lat = intent.getStringExtra("lat");
        final String name = intent.getStringExtra("name");
        final String address = intent.getStringExtra("address");
        UiSettings mUiSettings = map.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//取消缩放控件
        mUiSettings.setScaleControlsEnabled(false);//取消比例尺控件
        mUiSettings.setLogoPosition(1);//高德logo位置
        mUiSettings.setScrollGesturesEnabled(true);

        LatLng location = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        map.moveCamera(CameraUpdateFactory.changeLatLng(location));

        // This is the only marker the Activity adds, so the marker-tap listener below receives it.
        final Marker marker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.map_location))
                .position(location)
                .title(""));

        // A tap on the map toggles the info window: it hides the window if it is open, otherwise
        // it installs a fresh adapter built from the four extras and shows it.
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    InfoWindowAdapter windowAdapter = new InfoWindowAdapter(MapActivity.this, lat, lng, name, address);
                    map.setInfoWindowAdapter(windowAdapter);
                    marker.showInfoWindow();
                }
            }
        });

        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                InfoWindowAdapter windowAdapter = new InfoWindowAdapter(MapActivity.this, lat, lng, name, address);
                map.setInfoWindowAdapter(windowAdapter);
                marker.showInfoWindow();
                return true;
            }
        });
    }

    private void initData() {
        tvTitle.setText("位置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        bind.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view's state goes into the same Bundle that later reaches mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
