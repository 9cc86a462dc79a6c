/* Stand-in server for the app's API (no published source of any product consulted):
   the "app" area: agreement pages, version check with the APK download, contact numbers. */
package stubserver;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppApi implements Area {

    static class Seeded {
        int version;
        int apk_size;
        About about;
    }

    public static class About {
        public String com_tel;
        public String store_service_tel;
        public String rc_service_tel;
    }

    private static int version;
    private static int apkSize;
    private static About about;
    /** Page title -> HTML (data/seed/pages.json). */
    private static Map<String, String> pages;

    /** The version /app/version offers; the app offers an update when it is above its versionCode (1). */
    public static int version() {
        return version;
    }

    /** Raises (or lowers) the offered version; reset() restores the seeded one. */
    public static void setVersion(int v) {
        version = v;
    }

    /** The file name of the offered APK, served at <host>/download/<name>. */
    public static String apkFile() {
        return "shenbo_" + version + ".apk";
    }

    /** Size in bytes of the served APK. */
    public static int apkSize() {
        return apkSize;
    }

    /** The seeded HTML page with this title, or null. */
    public static String page(String name) {
        return pages.get(name);
    }

    /** Takes the page with this title away (app/agreement then answers 400); reset() restores it. */
    public static void removePage(String name) {
        pages.remove(name);
    }

    @Override
    public void reset() {
        Seeded s = Seed.load("app.json", Seeded.class);
        version = s.version;
        apkSize = s.apk_size;
        about = s.about;
        pages = Seed.load("pages.json", new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
    }

    @Override
    public void register(Router r) {
        r.get("app/agreement", req -> {
            String name = req.has("name") ? req.param("name") : "用户协议";
            String html = pages.get(name);
            if (html == null) {
                throw ApiError.bad("页面不存在");
            }
            return html;
        });
        r.get("app/version", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("version", version);
            m.put("download_url", "/download/" + apkFile());
            return m;
        });
        r.get("app/about", req -> about);
        r.raw("/download/", AppApi::download);
        r.raw("/h5/page", AppApi::htmlPage);
    }

    private static void download(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring("/download/".length());
        if (!file.equals(apkFile())) {
            Router.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int size = apkSize;
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, size);
        try (OutputStream out = ex.getResponseBody()) {
            byte[] chunk = new byte[8192];
            for (int sent = 0; sent < size; sent += chunk.length) {
                for (int i = 0; i < chunk.length; i++) {
                    chunk[i] = (byte) ((sent + i) * 31);
                }
                out.write(chunk, 0, Math.min(chunk.length, size - sent));
            }
        }
    }

    /** <host>/h5/page?name=<title>: a seeded page as plain HTML (links in ads, banners, messages). */
    private static void htmlPage(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        Router.parseForm(ex.getRequestURI().getRawQuery(), q);
        String html = q.get("name") == null ? null : pages.get(q.get("name"));
        if (html == null) {
            Router.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Router.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
