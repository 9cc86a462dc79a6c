/*
 * Sends a form-encoded POST to the app's API and delivers the result on the thread that owns the
 * handler. post stores the path and fields, and returns with a toast if NetUtils reports no
 * network; otherwise it calls request. request builds a new OkHttpClient with 60-second timeouts
 * and enqueues the call. OkHttp's background callbacks post message 1 with the body text, or
 * message 2, to handle, which then calls onHttpSuccess or onHttpError. Unlike the delete and put
 * helpers, this one does not touch WaitDialog.
 */
package net.nordazo.shenbo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.hjq.toast.ToastUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.nordazo.shenbo.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The url field read in handleMessage is always the path last passed to post, so one instance
 * serves one request at a time.
 */
public class NoProgressPostUtil {
    private Context mContext;
    private HttpCallback callback;
    private String url;
    private Map<String, String> maps;

    public NoProgressPostUtil(Context context, HttpCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    /**
     * When there is no network, neither callback method is called; only the toast is shown.
     */
    public void post(String url, Map<String, String> maps) {
        this.maps = maps;
        this.url = url;
        if (!NetUtils.isConnected(mContext)) {
            ToastUtils.show("当前网络不可用");
            return;
        }
        request();
    }

    private void request() {
        // The request address is the base from Common.host, followed by /api.php/ and the given
        // path.
        String requestUrl = Common.host("https://www.jobsite.example") + "/api.php/" + url;
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            FormBody.Builder formBody = new FormBody.Builder();
            // Null values are skipped and logged. A null maps throws here and is reported through
            // the catch below as message 2.
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                if (entry.getValue() != null) {
                    formBody.add(entry.getKey(), entry.getValue()); //add keys and values
                } else {
                    Log.e("key", "null的情况:" + entry.getKey());
                }
            }
            RequestBody requestBodyPost = formBody.build();
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .addHeader("Authorization", Common.base())
                    .post(requestBodyPost)
                    .build();
            Call call = client.newCall(request);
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
                    ResponseBody body = Objects.requireNonNull(response.body());
                    byte[] bytes = body.bytes();
                    // The body is decoded as UTF-8, whatever charset the response declares.
                    String str = new String(bytes, "UTF-8");
                    Message message = new Message();
                    // Any non-2xx status becomes message 2, and the body attached to it is not
                    // read.
                    message.what = response.isSuccessful() ? 1 : 2;
                    message.obj = str;
                    handle.sendMessage(message);
                    call.cancel();
                }
            });
        } catch (Exception e) {
            // A failure while building the request still reaches the callback only later, through
            // the handler.
            Message message = new Message();
            message.what = 2;
            handle.sendMessage(message);
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // Every 2xx status is reported as 200, with the response text as data and
                        // the request path as the msg argument. An exception thrown by the
                        // callback is printed and goes no further.
                        callback.onHttpSuccess(200, msg.obj.toString(), url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Errors pass 0 for both codes and R.string.error as the message, so the HTTP
                    // status and server text are lost.
                    callback.onHttpError(0, 0, mContext.getString(R.string.error));
                    break;
            }
        }
    };
}
