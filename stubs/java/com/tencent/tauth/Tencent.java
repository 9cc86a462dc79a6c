/* Stand-in for the Tencent QQ open SDK (not served by any registry): only the members this app calls,
   written from its callers. No QQ login or server: shareToQQ hands the share to the QQ app as an
   ACTION_SEND text intent (package "com.tencent.mobileqq", type text/plain; EXTRA_SUBJECT = the
   "title" key, EXTRA_TEXT = "summary" and "targetUrl" on separate lines, plus every key of the given
   Bundle copied as an extra), started with startActivityForResult(intent, REQUEST_QQ_SHARE = 10103).
   If no activity resolves it (QQ not installed) the listener gets onError(UiError(-6, ...)) at once.
   The host activity passes its onActivityResult on to onActivityResult(requestCode, resultCode,
   data): for REQUEST_QQ_SHARE, RESULT_OK -> the listener given to shareToQQ gets onComplete(a
   JSONObject {"ret":0}), RESULT_CANCELED -> onCancel(), any other result code -> onError. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** Request code of the share activity, as the real SDK uses. */
    public static final int REQUEST_QQ_SHARE = 10103;

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private IUiListener shareListener;

    /** Each call gives a new instance; the app id is not checked (there is no QQ server). */
    public static Tencent createInstance(String appId, Context context) {
        // The SDK's createInstance keeps one shared instance and only makes a new one when the app
        // id changes, so there repeated calls can give back the same object.
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String title = params.getString("title");
        String summary = params.getString("summary");
        String targetUrl = params.getString("targetUrl");
        StringBuilder text = new StringBuilder();
        if (summary != null) {
            text.append(summary).append('\n');
        }
        if (targetUrl != null) {
            text.append(targetUrl);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        intent.putExtras(params);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(-6, "QQ is not installed", QQ_PACKAGE));
            return;
        }
        shareListener = listener;
        activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
    }

    /** Returns true when the result belonged to a share started by this instance. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_QQ_SHARE || shareListener == null) {
            return false;
        }
        IUiListener listener = shareListener;
        shareListener = null;
        if (resultCode == Activity.RESULT_OK) {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(response);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(resultCode, "share failed", null));
        }
        return true;
    }
}
