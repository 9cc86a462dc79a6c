/*
 * Two callbacks: one for a chosen area and one for a failed request with its codes and message.
 */
package net.nordazo.shenbo.utils;

/**
 * Answer of GetAreaData: the chosen "province city county" text and the county's code.
 */
public interface AreaCallback {
    void onHttpSuccess(String area, int areaCode);

    void onHttpError(int code, int error, String msg);
}
