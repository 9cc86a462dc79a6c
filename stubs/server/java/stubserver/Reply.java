/* Stand-in server for the app's API (no published source of any product consulted):
   a success answer with its own message, for handlers whose msg the app shows. */
package stubserver;

public class Reply {
    public final String msg;
    public final Object data;

    private Reply(String msg, Object data) {
        this.msg = msg;
        this.data = data;
    }

    public static Reply of(String msg, Object data) {
        return new Reply(msg, data);
    }
}
