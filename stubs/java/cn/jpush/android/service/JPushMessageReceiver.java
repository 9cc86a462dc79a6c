/* Stand-in for the JPush Android SDK (not served by any registry): only the members this app calls,
   written from its callers. The callback receiver an app subclasses. There is no push service: a
   test (or anything else) either calls a callback directly, e.g.
   receiver.onNotifyMessageOpened(context, message), or sends one of the broadcasts below, which
   onReceive turns back into the message object and hands to the matching callback on the
   receiving (main) thread:
     JPushInterface.ACTION_NOTIFICATION_RECEIVED  -> onNotifyMessageArrived(ctx, NotificationMessage)
     JPushInterface.ACTION_NOTIFICATION_OPENED    -> onNotifyMessageOpened(ctx, NotificationMessage)
     JPushInterface.ACTION_NOTIFICATION_DISMISSED -> onNotifyMessageDismiss(ctx, NotificationMessage)
         NotificationMessage from extras EXTRA_MSG_ID (String), EXTRA_NOTIFICATION_ID (int),
         EXTRA_NOTIFICATION_TITLE (String), EXTRA_ALERT (String, the content), EXTRA_EXTRA (String, JSON)
     JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION -> onMultiActionClicked(ctx, intent)
         (the intent itself; the button value is in EXTRA_NOTIFICATION_ACTION_EXTRA)
     JPushInterface.ACTION_MESSAGE_RECEIVED       -> onMessage(ctx, CustomMessage)
         CustomMessage from EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_MESSAGE, EXTRA_CONTENT_TYPE, EXTRA_EXTRA
     JPushInterface.ACTION_REGISTRATION_ID        -> onRegister(ctx, EXTRA_REGISTRATION_ID)
     JPushInterface.ACTION_CONNECTION_CHANGE      -> onConnected(ctx, EXTRA_CONNECTION_CHANGE)
   Other actions are ignored. Every callback does nothing unless overridden. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, notificationFrom(intent));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, notificationFrom(intent));
        } else if (JPushInterface.ACTION_NOTIFICATION_DISMISSED.equals(action)) {
            onNotifyMessageDismiss(context, notificationFrom(intent));
        } else if (JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION.equals(action)) {
            onMultiActionClicked(context, intent);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            message.contentType = intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE);
            message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onMessage(context, message);
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
            onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
        }
    }

    private static NotificationMessage notificationFrom(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
