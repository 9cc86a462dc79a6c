/*
 * Sends a GET to the app's API and hands the body or an error to an HttpCallback on the main
 * thread, with no progress UI. get checks the network and then calls request. request adds the
 * map's non-null entries as query parameters, sets the Authorization header and enqueues the call
 * on OkHttp. The OkHttp callbacks post a Message to handle: what 1 with the body, or what 2.
 * handle then calls onHttpSuccess or onHttpError.
 */
package net.nordazo.shenbo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.hjq.toast.ToastUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.nordazo.shenbo.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends a GET with the params in the query string and delivers the result through handle. url and
 * maps are fields, so use one instance per request or the url in onHttpSuccess may belong to a
 * later call.
 */
public class NoProgressGetUtil {
    /**
     * Needed only for the network check and the error string.
     */
    private Context mContext;
    private HttpCallback callback;
    private String url;
    private Map<String, String> maps;

    public NoProgressGetUtil(Context context, HttpCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    public void get(String url, Map<String, String> maps) {
        this.maps = maps;
        this.url = url;
        // When offline, only a toast is shown and callback never runs.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtils.show("当前网络不可用");
            return;
        }
        // No dialog is shown here, so callers that want feedback on screen must give it
        // themselves.
        request();
    }

    private void request() {
        // For url "job/list" the request goes to Common.host's result plus "/api.php/job/list",
        // followed by the encoded query.
        String requestUrl = Common.host("https://www.jobsite.example") + "/api.php/" + url;
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            // A URL that HttpUrl.parse rejects gives null; requireNonNull throws, and the catch
            // turns that into what 2.
            HttpUrl.Builder urlBuilder = Objects.requireNonNull(HttpUrl.parse(requestUrl)).newBuilder();
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                // Null values are logged and left out of the query.
                if (entry.getValue() != null) {
                    // Keys and values are percent-encoded by OkHttp; the query order is the map's
                    // iteration order.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                } else {
                    Log.e("key", "null的情况:" + entry.getKey());
                }
            }
            Request request = new Request.Builder()
                    .url(urlBuilder.build())
                    .addHeader("Authorization", Common.base())
                    .get()
                    .build();
            Call call = client.newCall(request);
            // Both methods run on an OkHttp worker thread, which is why they post to handle
            // instead of calling the callback.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Message message = new Message();
                    message.what = 2;
                    handle.sendMessage(message);
                    e.printStackTrace();
                    call.cancel();
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // The body is read in full and closed by bytes(), then decoded as UTF-8.
                    ResponseBody body = Objects.requireNonNull(response.body());
                    byte[] bytes = body.bytes();
                    String str = new String(bytes, StandardCharsets.UTF_8);
                    Message message = new Message();
                    // Any status outside 200 to 299 is reported as an error, and its body is not
                    // passed to the callback.
                    message.what = response.isSuccessful() ? 1 : 2;
                    message.obj = str;
                    handle.sendMessage(message);
                    call.cancel();
                }
            });
        } catch (Exception e) {
            // Failures while building the request, such as a null maps, are reported as errors.
            Message message = new Message();
            message.what = 2;
            handle.sendMessage(message);
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so the callback always runs on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any what other than 1 or 2 is ignored.
            switch (msg.what) {
                case 1:
                    try {
                        // Status is always reported as 200, and exceptions from the callback are
                        // swallowed.
                        callback.onHttpSuccess(200, msg.obj.toString(), url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Codes are always 0 and 0, with the generic R.string.error text, so callers
                    // cannot tell one cause from another.
                    callback.onHttpError(0, 0, mContext.getString(R.string.error));
                    break;
            }
        }
    };
}
