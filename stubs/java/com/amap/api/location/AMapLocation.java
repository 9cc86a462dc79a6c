/* Stand-in for the AMap location SDK (not served by any registry): only the members this app calls,
   written from its callers. A fix, or a failed fix (getErrorCode() != 0, empty city), as handed to
   AMapLocationListener.onLocationChanged. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String city = "";
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public String toString() {
        return "AMapLocation{latitude=" + getLatitude() + ", longitude=" + getLongitude() + ", city='" + city
                + "', errorCode=" + errorCode + ", errorInfo='" + errorInfo + "'}";
    }
}
