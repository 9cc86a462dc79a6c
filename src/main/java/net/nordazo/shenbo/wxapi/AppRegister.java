/*
 * Holds the WeChat AppID as a public static string, read when the WeChat API is created.
 */
package net.nordazo.shenbo.wxapi;

/**
 * The app's WeChat AppID, registered with WeChat by ShenBoApplication.
 */
public class AppRegister {
    public static String appID = "YOUR_WECHAT_APP_ID";
}
