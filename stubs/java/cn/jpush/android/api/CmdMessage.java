/* Stand-in for the JPush Android SDK (not served by any registry): only the members this app calls,
   written from its callers. The result of an SDK command as handed to JPushMessageReceiver.onCommandResult. */
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "', extra=" + extra + "}";
    }
}
