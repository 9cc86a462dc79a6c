/*
 * Static holder of session values and helpers used across screens: the login token, the member's
 * name, avatar and admin flag, the last location and a one-time flag. It also has helpers that
 * start intents, convert dp to pixels and encode pictures. All fields are plain public statics
 * that any screen can read or overwrite, and nothing here saves them.
 */
package net.nordazo.shenbo.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import net.nordazo.shenbo.activity.CodeLoginActivity;

/**
 * App-wide state and small helpers. token, nickname, avatar and admin are filled at login (and
 * token again from the preferences in BaseActivity.onResume).
 */
public class Common {

    /**
     * Request codes for the city and position pickers. They are started from fragments too, so
     * both stay below 65536.
     */
    public static final int CITY_RESULT = 100;
    public static final int POSITION_RESULT = 101;

    public static int pageSize = 10;

    public static String token;
    /**
     * The raw query of the launch link, read by MainActivity as a position id.
     */
    public static String positionId;
    public static boolean admin;
    public static String nickname;
    /**
     * Relative path of the member's avatar; "" when there is none.
     */
    public static String avatar = "";
    /**
     * "lng,lat" of the last location fix; "" until there is one.
     */
    public static String location = "";
    /**
     * Set once the user was asked to switch to the located city, so he is asked only once.
     */
    public static boolean isActive;

    /**
     * The origin of the API server. The system property "shenbo.host" replaces the given origin,
     * so the whole app can be pointed at another server.
     */
    public static String host(String given) {
        // System.getProperty returns given when the property is unset, so without it the caller's
        // origin is used.
        return System.getProperty("shenbo.host", given);
    }

    /**
     * Value of the Authorization header sent with every request.
     */
    public static String base() {
        String credentials = "YOUR_API_KEY:YOUR_API_SECRET";
        // Builds an HTTP Basic header from the key and secret joined by a colon and
        // Base64-encoded. NO_WRAP keeps line breaks out of the value, since a header cannot
        // contain them.
        return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }

    public static boolean isLogin() {
        // Both null and empty count as logged out.
        return token != null && !token.isEmpty();
    }

    public static void goLogin(Context context) {
        context.startActivity(new Intent(context, CodeLoginActivity.class));
    }

    public static void toView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static int dpTopx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px, where a plain cast would give 4.
        return (int) (dp * density + 0.5f);
    }

    /**
     * The bitmap as a JPEG in Base64, the form in which pictures are sent in requests.
     */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail at the largest size, and JPEG drops any transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP gives a single line with no breaks, so the text can go into a request value as
        // it is.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
