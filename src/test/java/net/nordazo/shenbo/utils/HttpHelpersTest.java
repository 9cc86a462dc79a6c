/*
 * Sends one request through each HTTP helper (GetUtil and the no-progress GET, POST, PUT and
 * DELETE ones) and checks what reaches the HttpCallback. A good host must give a 200 body, and a
 * host that can't be reached or that answers an error status must give the R.string.error text.
 * Every callback must run on the main thread. The host comes from the system property shenbo.host;
 * the failing tests point it elsewhere and restore it in finally so later tests reach StubServer.
 */
package net.nordazo.shenbo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;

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
import stubserver.MessageApi;
import stubserver.StubServer;

public class HttpHelpersTest extends AppTestBase {

    /** What a helper handed to its callback, and whether on the main thread. */
    private static class Answer implements HttpCallback {
        /**
         * body and error stay null until the helper calls back; sendAll waits until one of them is
         * set.
         */
        String body;
        String error;
        boolean onMain;

        @Override
        public void onHttpSuccess(int code, String data, String msg) {
            body = data;
            // Records whether the callback ran on the main looper's thread, where the app's UI
            // work needs it.
            onMain = Looper.getMainLooper().isCurrentThread();
        }

        @Override
        public void onHttpError(int code, int error, String msg) {
            this.error = msg;
            onMain = Looper.getMainLooper().isCurrentThread();
        }
    }

    /** Each helper with a route of its verb: GETs of app/agreement, Feedback/add, message/read, Timer/delete. */
    private static List<Answer> sendAll() {
        loginAs("13800138000");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        Map<String, String> page = Collections.singletonMap("name", "隐私政策");
        // Map.of throws NullPointerException on a null value, so loginAs must have set
        // Common.token before this.
        Map<String, String> feedback = Map.of("token", Common.token, "title", "建议", "info", "多些夜班岗位");
        Map<String, String> one = Map.of("token", Common.token, "id", "1");
        List<Consumer<Answer>> helpers = Arrays.asList(
                a -> new GetUtil(activity, a).get("app/agreement", page),
                a -> new NoProgressGetUtil(activity, a).get("app/agreement", page),
                a -> new NoProgressPostUtil(activity, a).post("Feedback/add", feedback),
                a -> new NoProgressPutUtil(activity, a).put("message/read", one),
                a -> new NoProgressDeleteUtil(activity, a).delete("Timer/delete", one));
        // All five requests are started before the single wait, which ends only when every Answer
        // holds a body or an error.
        Answer[] answers = new Answer[helpers.size()];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = new Answer();
            helpers.get(i).accept(answers[i]);
        }
        waitFor(() -> Arrays.stream(answers).allMatch(a -> a.body != null || a.error != null));
        // This is checked after the wait, so every onMain flag has been set by its callback.
        assertTrue(Arrays.stream(answers).allMatch(a -> a.onMain));
        return Arrays.asList(answers);
    }

    @Test
    public void eachHelperReachesTheServer() {
        List<Answer> answers = sendAll();
        for (Answer a : answers) {
            // A helper that failed leaves body null; Gson then gives null and this line throws
            // instead of comparing.
            assertEquals(200, new Gson().fromJson(a.body, HttpResponse.class).getCode());
        }
        // answers.get(1) is the no-progress GET, and its data must equal AppApi.page for the same
        // name.
        assertEquals(AppApi.page("隐私政策"), new Gson().fromJson(answers.get(1).body, HttpResponse.class).getData());
        // a route answers 405 to another verb, so 200 means each verb arrived as sent; and the PUT was done
        assertTrue(MessageApi.find(1).is_read);
    }

    @Test
    public void unreachableServerReachesOnHttpError() {
        // Port 1 on loopback normally refuses connections, so every helper fails before any
        // response arrives.
        System.setProperty("shenbo.host", "http://127.0.0.1:1");
        try {
            for (Answer a : sendAll()) {
                assertEquals(app().getString(R.string.error), a.error);
            }
        } finally {
            System.setProperty("shenbo.host", StubServer.host());
        }
    }

    @Test
    public void errorStatusReachesOnHttpError() {
        // the stand-in answers 404 to any path outside /api.php/
        System.setProperty("shenbo.host", StubServer.host() + "/none");
        try {
            // Each helper, the GETs included, must turn the error status into the same
            // R.string.error text as a failed connection.
            for (Answer a : sendAll()) {
                assertEquals(app().getString(R.string.error), a.error);
            }
        } finally {
            System.setProperty("shenbo.host", StubServer.host());
        }
    }
}
