/* Stand-in for the JPush Android SDK (not served by any registry): only the members this app calls,
   written from its callers. No network and no push connection: init only records that the app
   initialised push. The action and extra names below are the broadcast contract understood by the
   stand-in JPushMessageReceiver.onReceive (see there). */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** A notification was shown. Extras: EXTRA_MSG_ID, EXTRA_NOTIFICATION_ID, EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT, EXTRA_EXTRA. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** The user tapped a notification. Same extras as ACTION_NOTIFICATION_RECEIVED. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The user swiped a notification away. Same extras as ACTION_NOTIFICATION_RECEIVED. */
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    /** The user tapped a button of a notification. Extra: EXTRA_NOTIFICATION_ACTION_EXTRA. */
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    /** A custom (pass-through) message. Extras: EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_MESSAGE, EXTRA_CONTENT_TYPE, EXTRA_EXTRA. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Registration finished. Extra: EXTRA_REGISTRATION_ID. */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    /** Connection state changed. Extra: EXTRA_CONNECTION_CHANGE (boolean). */
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_NOTIFICATION_ACTION_EXTRA = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA";

    private static boolean debugMode;
    private static boolean inited;

    /**
     * The flag is only stored and nothing reads it, whereas the real SDK's setDebugMode switches
     * on its debug log output.
     */
    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        inited = true;
    }

    /** True until init(Context) has run: push is not started before that. */
    public static boolean isPushStopped(Context context) {
        return !inited;
    }
}
