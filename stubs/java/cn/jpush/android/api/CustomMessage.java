/* Stand-in for the JPush Android SDK (not served by any registry): only the members this app calls,
   written from its callers. A custom (pass-through) message as handed to JPushMessageReceiver.onMessage. */
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String contentType;
    /** The message's extras as a JSON object string, or null. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
