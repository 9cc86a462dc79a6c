/*
 * Launches an installed navigation app on a driving route, and runs one-shot device location
 * through an AMap location client. Each open method first calls isNotInstalled for its target
 * package and, if the package is missing, shows a toast and returns. Otherwise it builds a URI
 * query string with Uri.encode applied to the place names, puts that URI and the package on an
 * ACTION_VIEW intent, and starts it. Only openBaiDuNavi passes its coordinates through
 * gaoDeToBaidu first; the other two send them as given. initMap keeps a single static location
 * client that all callers share.
 */
package net.nordazo.shenbo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * Every member is static, so no instance is needed; the only state is the shared location client.
 */
public class MapUtils {
    /**
     * Each package name is used twice: for the install check, and through setPackage as the
     * explicit target of the intent, so only that app can receive the URI.
     */
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 检测当前手机上的内置应用是否包含有要跳转的地图应用
     *
     * @return 如果未安装返回true，否则返回false
     */
    private static boolean isNotInstalled(Context context, String packageName) {
        //getInstalledPackages来获取手机系统的所有应用包名的信息。
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        // Scans every installed package linearly, comparing names exactly; a null list falls
        // through to true, so the caller treats the app as missing.
        if (packageInfos != null) {
            for (PackageInfo info : packageInfos) {
                if (info.packageName.equals(packageName)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 高德地图坐标转百度坐标系统
     */
    private static double[] gaoDeToBaidu(double gcj02Lat, double gcj02Lon) {
        // x takes the longitude and y the latitude; the result is [latitude, longitude], so callers
        // read [0] as latitude. For example, (0, 0) gives z = 0 and theta = 0.000003, so the
        // result is [0.006, 0.0065].
        double x = gcj02Lon, y = gcj02Lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bdX = z * Math.cos(theta) + 0.0065;
        double bdY = z * Math.sin(theta) + 0.006;
        return new double[]{bdY, bdX};
    }

    /**
     * 唤起高德地图app进行导航
     *
     * @param startLat  起始点纬度
     * @param startLon  起始点经度
     * @param startName 起始点名称
     * @param endLat    终点纬度
     * @param endLon    终点经度
     * @param endName   终点名称
     */
    public static void openGaoDeNavi(Context context, double startLat, double startLon, String startName, double endLat, double endLon, String endName) {
        // Returns before building anything, so no intent is sent when the package is absent.
        if (isNotInstalled(context, PN_GAODE_MAP)) {
            ToastUtils.show("未安装高德地图");
            return;
        }
        StringBuilder url = new StringBuilder("amapuri://route/plan?sourceApplication=maxuslife");
        // A start latitude of exactly 0 means there is no start point, and sname, slat and slon
        // are then left out. In that case startLon and startName are ignored even if set; for
        // example startLat 0 and startLon 121.4 give a URI with only the destination fields.
        if (startLat != 0) {
            url.append("&sname=").append(Uri.encode(startName))
                    .append("&slat=").append(startLat)
                    .append("&slon=").append(startLon);
        }
        // Coordinates use Java's default double-to-string form, so 31.2 is written as 31.2. Names
        // are percent-encoded so a space or an & inside them cannot split the query. dev and t are
        // always 0.
        url.append("&dlat=").append(endLat)
                .append("&dlon=").append(endLon)
                .append("&dname=").append(Uri.encode(endName))
                .append("&dev=").append(0)
                .append("&t=").append(0);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }

    /**
     * 唤起腾讯地图app进行导航
     *
     * @param startLat  起始点纬度
     * @param startLon  起始点经度
     * @param startName 起始点名称
     * @param endLat    终点纬度
     * @param endLon    终点经度
     * @param endName   终点名称
     */
    public static void openTencentMap(Context context, double startLat, double startLon, String startName, double endLat, double endLon, String endName) {
        if (isNotInstalled(context, PN_TENCENT_MAP)) {
            ToastUtils.show("未安装腾讯地图");
            return;
        }
        // The base query fixes drive mode and policy 0; each later parameter is appended with a
        // leading &.
        StringBuilder url = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=zhongshuo");
        // Same startLat-of-0 rule as the other methods. fromcoord holds latitude and longitude as
        // one comma-separated value, e.g. fromcoord=31.2,121.4.
        if (startLat != 0) {
            url.append("&from=").append(Uri.encode(startName))
                    .append("&fromcoord=").append(startLat).append(",").append(startLon);
        }
        url.append("&to=").append(Uri.encode(endName))
                .append("&tocoord=").append(endLat).append(",").append(endLon);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }

    /**
     * 唤起百度地图app进行导航
     *
     * @param startLat  起始点纬度
     * @param startLon  起始点经度
     * @param startName 起始点名称
     * @param endLat    终点纬度
     * @param endLon    终点经度
     * @param endName   终点名称
     */
    public static void openBaiDuNavi(Context context, double startLat, double startLon, String startName, double endLat, double endLon, String endName) {
        if (isNotInstalled(context, PN_BAIDU_MAP)) {
            ToastUtils.show("未安装百度地图");
            return;
        }
        // The destination is always shifted by gaoDeToBaidu, so the same lat/lon given to the
        // other open methods lands here changed by a small offset. Index 0 is latitude because the
        // helper returns [latitude, longitude].
        double[] bdEnd = gaoDeToBaidu(endLat, endLon);
        double endLatbd = bdEnd[0];
        double endLonbd = bdEnd[1];
        // The base ends with & so that the optional origin can be appended directly without
        // another separator.
        StringBuilder url = new StringBuilder("baidumap://map/direction?" +
                "mode=driving&");
        // Same startLat-of-0 rule; the start point is converted only when it is used.
        if (startLat != 0) {
            double[] bdStart = gaoDeToBaidu(startLat, startLon);
            double startLatbd = bdStart[0];
            double startLonbd = bdStart[1];
            // Each point is written as latlng:lat,lon|name:encodedName, so the coordinate and its
            // label share one parameter value, separated by |.
            url.append("origin=latlng:").append(startLatbd).append(",").append(startLonbd).append("|name:").append(Uri.encode(startName));
        }
        url.append("&destination=latlng:")
                .append(endLatbd).append(",")
                .append(endLonbd).append("|name:").append(Uri.encode(endName));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }

    /**
     * 定位工作
     */
    private static AMapLocationClient mLocationClient = null;

    /**
     * The client is static. It is built once with the application context and then reused. Each
     * later call replaces the listener and the options.
     */
    public static void initMap(Context context, AMapLocationListener listener) {
        //初始化client
        if (mLocationClient == null) {
            // The client holds the application context rather than the caller's, so this
            // long-lived static object does not keep a reference to the calling screen.
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(listener);
        //设置定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(true);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Each call starts a new request, and its result arrives on the listener set above.
        // Because only one client exists, a later initMap call sends every later result to the
        // newer listener.
        mLocationClient.startLocation();
    }
}
