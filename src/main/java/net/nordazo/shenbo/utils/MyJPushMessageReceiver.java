/*
 * Receives JPush callbacks and, when a notification is tapped, opens the screen its extras point
 * to. onNotifyMessageOpened checks ActivityUtils.list. If the list is empty, it starts
 * MainActivity with the raw extras string. Otherwise it parses the extras into a PushExtra with
 * Gson, picks a screen by the table value, and, when foreign_id is non-zero, reports the item as
 * read through setRead and NoProgressPutUtil. The tag, alias, mobile-number and check-tag results
 * go to the TagAliasOperatorHelper singleton before the base class handles them. The other
 * callbacks only log.
 */
package net.nordazo.shenbo.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Objects;

import net.nordazo.shenbo.activity.CheckCVActivity;
import net.nordazo.shenbo.activity.MainActivity;
import net.nordazo.shenbo.activity.PositionDetailActivity;
import net.nordazo.shenbo.activity.WebViewInformationActivity;
import net.nordazo.shenbo.model.PushExtra;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "MyJPushMessageReceiver";

    //推送消息事件
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    // 点击通知栏打开事件
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        try {
            // When ActivityUtils.list is null or empty, the extras are passed to MainActivity
            // unparsed, and no read report is sent from here.
            if (ActivityUtils.list == null || ActivityUtils.list.size() <= 0) {
                Intent mainActivityIntent = new Intent(context, MainActivity.class);
                mainActivityIntent.putExtra("extras", notificationMessage.notificationExtras);
                // Starting an activity from a receiver's context requires NEW_TASK. CLEAR_TOP
                // closes any activities above an existing instance of the target in that task.
                mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainActivityIntent);
            } else {
                // Null extras mean nothing is opened and nothing is marked read.
                if (notificationMessage.notificationExtras != null) {
                    Gson gson = new Gson();
                    PushExtra pushExtra = gson.fromJson(notificationMessage.notificationExtras, PushExtra.class);

                    // Table values are matched exactly and case-sensitively; any other value,
                    // including null, opens no screen. For example, a PushExtra with table job and
                    // foreign_id 12 opens PositionDetailActivity with id 12, then reports job 12
                    // as read.
                    if ("info".equals(pushExtra.getTable())) {
                        Intent intent = new Intent(context, WebViewInformationActivity.class);
                        // The info branch passes only the push's url; the resume branch below
                        // opens CheckCVActivity with no extras at all.
                        intent.putExtra("url", pushExtra.getUrl());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else if ("job".equals(pushExtra.getTable())) {
                        Intent intent = new Intent(context, PositionDetailActivity.class);
                        intent.putExtra("id", pushExtra.getForeign_id());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else if ("resume".equals(pushExtra.getTable())) {
                        Intent intent = new Intent(context, CheckCVActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }

                    // The read report runs after any screen is started, whichever table matched or
                    // not, and is skipped only when foreign_id is 0.
                    if (pushExtra.getForeign_id() != 0) {
                        setRead(context, pushExtra.getTable(), pushExtra.getForeign_id());
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including malformed JSON thrown by Gson, is printed here and goes no
            // further than this method.
            e.printStackTrace();
        }
    }

    /**
     * Sends a PUT to message/read with the current token, table and id as form fields. Both
     * callbacks are empty, so the outcome is ignored and nothing is retried. With no network,
     * NoProgressPutUtil shows a toast and sends nothing.
     */
    private void setRead(Context context, String table, int foreign_id) {
        NoProgressPutUtil noProgressPutUtil = new NoProgressPutUtil(context, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {
            }

            @Override
            public void onHttpError(int code, int error, String msg) {

            }
        });

        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        // Common.token is read at send time; if it is null, NoProgressPutUtil drops that field
        // instead of sending it.
        maps.put("token", Common.token);
        maps.put("table", table);
        maps.put("foreign_id", foreign_id + "");
        noProgressPutUtil.put("message/read", maps);
    }

    //通知栏上的按钮被点击
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // requireNonNull throws when the intent has no extras bundle at all, so that case never
        // reaches the null check below, which covers only a missing key.
        String nActionExtra = Objects.requireNonNull(intent.getExtras()).getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Every branch only logs which button was pressed; no action follows for any value.
        switch (nActionExtra) {
            case "my_extra1":
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
                break;
            case "my_extra2":
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
                break;
            case "my_extra3":
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
                break;
            default:
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
                break;
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees each result before the base class does; the three callbacks below keep
        // the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
