package net.nordazo.shenbo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.HttpResponse;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.AppApi;
import stubserver.StubServer;

public class HttpHelpersTest extends AppTestBase {

    /** What a helper handed to its callback, and whether on the main thread. */
    private static class Answer implements HttpCallback {
        String body;
        String error;
        boolean onMain;

        @Override
        public void onHttpSuccess(int code, String data, String msg) {
            body = data;
            onMain = Looper.getMainLooper().isCurrentThread();
        }

        @Override
        public void onHttpError(int code, int error, String msg) {
            this.error = msg;
            onMain = Looper.getMainLooper().isCurrentThread();
        }
    }

    /** GetUtil, NoProgressGetUtil, NoProgressPostUtil, NoProgressPutUtil, NoProgressDeleteUtil on app/agreement. */
    private static List<Answer> sendAll() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        Map<String, String> p = Collections.singletonMap("name", "隐私政策");
        List<Consumer<Answer>> helpers = Arrays.asList(
                a -> new GetUtil(activity, a).get("app/agreement", p),
                a -> new NoProgressGetUtil(activity, a).get("app/agreement", p),
                a -> new NoProgressPostUtil(activity, a).post("app/agreement", p),
                a -> new NoProgressPutUtil(activity, a).put("app/agreement", p),
                a -> new NoProgressDeleteUtil(activity, a).delete("app/agreement", p));
        Answer[] answers = new Answer[helpers.size()];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = new Answer();
            helpers.get(i).accept(answers[i]);
        }
        waitFor(() -> Arrays.stream(answers).allMatch(a -> a.body != null || a.error != null));
        assertTrue(Arrays.stream(answers).allMatch(a -> a.onMain));
        return Arrays.asList(answers);
    }

    @Test
    public void eachHelperReachesTheServer() {
        List<Answer> answers = sendAll();
        for (int i = 0; i < answers.size(); i++) {
            HttpResponse<String> r = new Gson().fromJson(answers.get(i).body, new TypeToken<HttpResponse<String>>() {
            }.getType());
            // GETs get the page named by the query; the other verbs reach the server's 405 for this GET-only path.
            assertEquals(i < 2 ? 200 : 405, r.getCode());
            assertEquals(i < 2 ? AppApi.page("隐私政策") : null, r.getData());
        }
    }

    @Test
    public void unreachableServerReachesOnHttpError() {
        System.setProperty("shenbo.host", "http://127.0.0.1:1");
        try {
            for (Answer a : sendAll()) {
                assertEquals(app().getString(R.string.error), a.error);
            }
        } finally {
            System.setProperty("shenbo.host", StubServer.host());
        }
    }
}
