/*
 * Supplies a custom AMap marker info window that shows one fixed address and a confirm button. The
 * button opens a bottom menu of three map apps, and the chosen one is started through the matching
 * MapUtils method. Each call gets the coordinates and name given to the constructor, so every
 * marker leads to the same destination.
 */
package net.nordazo.shenbo.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.utils.MapUtils;

public class InfoWindowAdapter implements AMap.InfoWindowAdapter {

    /**
     * Latitude and longitude are kept as strings and parsed with Double.valueOf only when a menu
     * item is chosen; a value that is not a number throws NumberFormatException at that point.
     */
    private String lat;
    private String lng;
    private String name;
    private String address;
    private Context context;

    public InfoWindowAdapter(Context context, String lat, String lng, String name, String address) {
        this.context = context;
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.address = address;
    }

    /**
     * Builds a new view on each call, so the whole window, not just its contents, comes from the
     * info_window layout.
     */
    @Override
    public View getInfoWindow(Marker marker) {

        return initView(marker);
    }

    /**
     * Returns null, leaving all of the window's layout to getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private View initView(Marker marker){

        // The view is inflated with a null parent, so the root layout params of info_window are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.info_window, null);

        TextView tv_address = view.findViewById(R.id.tv_address);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        tv_address.setText(address);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindows();
            }
        });

        return view;
    }

    private void showWindows() {
        String[] items = {"百度地图", "腾讯地图", "高德地图"};

        // The context is cast to AppCompatActivity, so the adapter must be built with such an
        // activity, or a tap on confirm throws ClassCastException.
        BottomMenu.show((AppCompatActivity) context, items, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        // Menu indexes 0, 1 and 2 follow the order of the items. Each call passes
                        // start coordinates of 0.0, a null start name and the stored destination.
                        MapUtils.openBaiDuNavi(context,0.0,0.0,null, Double.valueOf(lat), Double.valueOf(lng),name);
                        break;
                    case 1:
                        MapUtils.openTencentMap(context,0.0,0.0,null, Double.valueOf(lat), Double.valueOf(lng),name);
                        break;
                    case 2:
                        MapUtils.openGaoDeNavi(context,0.0,0.0,null, Double.valueOf(lat), Double.valueOf(lng),name);
                        break;
                }
            }
        });


    }

}
