/*
 * Sends a form-encoded DELETE to the app's API and delivers the result on the thread that owns the
 * handler. delete stores the path and fields, and returns with a toast if NetUtils reports no
 * network; otherwise it calls request. request builds a new OkHttpClient with 10-second timeouts
 * and enqueues the call. OkHttp's background callbacks never touch the HttpCallback directly: they
 * post message 1 with the body text, or message 2, to handle. handle then dismisses any WaitDialog
 * and calls onHttpSuccess or onHttpError.
 */
package net.nordazo.shenbo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.v3.WaitDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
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
 * One instance handles one request at a time, because handleMessage reads the url field, which is
 * always the path last passed to delete.
 */
public class NoProgressDeleteUtil {
    private Context mContext;
    private HttpCallback callback;
    private String url;
    private Map<String, String> maps;

    public NoProgressDeleteUtil(Context context, HttpCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    /**
     * When there is no network, neither callback method is ever called; only the toast is shown.
     */
    public void delete(String url, Map<String, String> maps) {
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
        // path; for example message/read becomes that base plus /api.php/message/read.
        String requestUrl = Common.host("https://www.jobsite.example") + "/api.php/" + url;
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            FormBody.Builder formBody = new FormBody.Builder();
            // Entries with null values are left out of the body and only logged. A null maps
            // throws here and is caught below as a failure.
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                if (entry.getValue() != null) {
                    formBody.add(entry.getKey(), entry.getValue()); //add keys and values
                } else {
                    Log.e("key", "null的情况:" + entry.getKey());
                }
            }
            RequestBody requestBody = formBody.build();
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .addHeader("Authorization", Common.base())
                    .delete(requestBody)
                    .build();
            Call call = client.newCall(request);
            // enqueue runs the call on OkHttp's worker threads, which is why results are relayed
            // through handle instead of calling the callback there.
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
                    ResponseBody body = response.body();
                    byte[] bytes = body.bytes();
                    // The body is decoded as UTF-8, whatever charset the response declares.
                    String str = new String(bytes, StandardCharsets.UTF_8);
                    Message message = new Message();
                    // Any non-2xx status becomes message 2; the body is still attached, but case 2
                    // never reads it.
                    message.what = response.isSuccessful() ? 1 : 2;
                    message.obj = str;
                    handle.sendMessage(message);
                    call.cancel();
                }
            });
        } catch (Exception e) {
            // A failure while building the request also goes through the handler, so even then the
            // callback runs later on the handler's thread rather than inside delete.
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
            // The dialog is dismissed for both outcomes before the callback runs, even if this
            // request never showed it.
            WaitDialog.dismiss();
            switch (msg.what) {
                case 1:
                    try {
                        // Success (any 2xx status) always reports 200. Exceptions thrown by the
                        // callback are swallowed.
                        callback.onHttpSuccess(200,
                                msg.obj.toString(), url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    // Errors pass 0 for both codes and R.string.error as the message, so the HTTP
                    // status and the server text are not passed on.
                    callback.onHttpError(0, 0, mContext.getString(R.string.error));
                    break;
            }
        }
    };
}
