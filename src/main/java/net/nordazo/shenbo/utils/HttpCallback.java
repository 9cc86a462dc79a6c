/*
 * Callback for request results: the response body on success, or an error code and message.
 */
package net.nordazo.shenbo.utils;

public interface HttpCallback {
    void onHttpSuccess(int code, String data, String msg);
    void onHttpError(int code, int error, String msg);
}
