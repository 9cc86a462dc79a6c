/*
 * Holds a single, lazily created instance whose four result methods each write one Logger.i line
 * under TAG. Each line carries the JPushMessage's sequence, the value the operation touched and
 * the error code. The Context arguments are not used.
 */
package net.nordazo.shenbo.utils;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPush tag, alias and mobile-number operations and logs them. The app
 * starts no such operation itself.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";

    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    /**
     * synchronized, so two threads calling it for the first time at once still share one instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * Logs the tag set returned by the operation, together with its sequence, so results can be
     * matched to requests.
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "action - onTagOperatorResult, sequence:" + jPushMessage.getSequence()
                + ", tags:" + jPushMessage.getTags() + ", errorCode:" + jPushMessage.getErrorCode());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Logs the tag that was checked and, as bind, the result of the check.
        Logger.i(TAG, "action - onCheckTagOperatorResult, sequence:" + jPushMessage.getSequence()
                + ", checktag:" + jPushMessage.getCheckTag() + ", bind:" + jPushMessage.getTagCheckStateResult()
                + ", errorCode:" + jPushMessage.getErrorCode());
    }

    /**
     * Logs the alias from the result, with the sequence and the error code.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "action - onAliasOperatorResult, sequence:" + jPushMessage.getSequence()
                + ", alias:" + jPushMessage.getAlias() + ", errorCode:" + jPushMessage.getErrorCode());
    }

    /**
     * Logs the mobile number from the result, with the sequence and the error code.
     */
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "action - onMobileNumberOperatorResult, sequence:" + jPushMessage.getSequence()
                + ", mobileNumber:" + jPushMessage.getMobileNumber() + ", errorCode:" + jPushMessage.getErrorCode());
    }
}
