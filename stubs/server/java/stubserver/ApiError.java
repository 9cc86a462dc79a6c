/* Stand-in server for the app's API (no published source of any product consulted):
   an error answered as the envelope {"code": code, "msg": msg}, still with HTTP 200. */
package stubserver;

public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** Bad or missing input. */
    public static ApiError bad(String msg) {
        return new ApiError(400, msg);
    }

    /** A missing, unknown or expired token where one is needed. */
    public static ApiError login() {
        return new ApiError(401, "请先登录");
    }
}
