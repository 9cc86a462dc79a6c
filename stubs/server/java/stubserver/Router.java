/* Stand-in server for the app's API (no published source of any product consulted):
   routes <host>/api.php/<path> to the areas' handlers and wraps what they return in the
   envelope {"code":200,"msg":...,"data":...}; paths under a raw handler's prefix (a page under
   /api.php/ too) go to that handler. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Router implements HttpHandler {

    /** Answers one API request: returns the data (or a Reply), or throws ApiError. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Answers a plain HTTP request outside /api.php/ (downloads, pages). */
    public interface RawHandler {
        void handle(HttpExchange exchange) throws IOException;
    }

    static final String API = "/api.php/";

    /** Keyed by lower-case path, then by method. */
    private final Map<String, Map<String, Handler>> routes = new HashMap<>();
    private final Map<String, RawHandler> raws = new LinkedHashMap<>();
    private final Object lock;

    Router(Object lock) {
        this.lock = lock;
    }

    public void get(String path, Handler h) {
        add("GET", path, h);
    }

    public void post(String path, Handler h) {
        add("POST", path, h);
    }

    public void put(String path, Handler h) {
        add("PUT", path, h);
    }

    public void delete(String path, Handler h) {
        add("DELETE", path, h);
    }

    /** A plain handler for every request whose path starts with prefix (e.g. "/download/"). */
    public void raw(String prefix, RawHandler h) {
        raws.put(prefix, h);
    }

    private void add(String method, String path, Handler h) {
        String key = normalise(path).toLowerCase(Locale.ROOT);
        Handler old = routes.computeIfAbsent(key, k -> new HashMap<>()).put(method, h);
        if (old != null) {
            throw new IllegalStateException("route registered twice: " + method + " " + path);
        }
    }

    /** "/app/version" and "app/version" are the same route (the app writes "api.php//app/version"). */
    static String normalise(String path) {
        int i = 0;
        while (i < path.length() && path.charAt(i) == '/') {
            i++;
        }
        return path.substring(i);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            for (Map.Entry<String, RawHandler> e : raws.entrySet()) {
                if (rawPath.startsWith(e.getKey())) {
                    System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI());
                    e.getValue().handle(ex);
                    return;
                }
            }
            if (rawPath.startsWith(API)) {
                api(ex, rawPath);
                return;
            }
            System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 404");
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String rawPath) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = normalise(decode(rawPath.substring(API.length())));
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        if (!method.equals("GET")) {
            parseForm(readBody(ex.getRequestBody()), params);
        }
        Req req = new Req(method, path, params);
        System.out.println("[stub] " + req);

        Map<String, Object> envelope = new LinkedHashMap<>();
        Map<String, Handler> byMethod = routes.get(path.toLowerCase(Locale.ROOT));
        if (byMethod == null) {
            envelope.put("code", 404);
            envelope.put("msg", "接口不存在");
        } else if (!byMethod.containsKey(method)) {
            envelope.put("code", 405);
            envelope.put("msg", "请求方式错误");
        } else {
            try {
                Object result;
                synchronized (lock) {
                    result = byMethod.get(method).handle(req);
                }
                envelope.put("code", 200);
                if (result instanceof Reply) {
                    envelope.put("msg", ((Reply) result).msg);
                    envelope.put("data", ((Reply) result).data);
                } else {
                    envelope.put("msg", "成功");
                    envelope.put("data", result);
                }
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                envelope.put("code", 500);
                envelope.put("msg", "服务器错误");
            }
        }
        String json = Seed.GSON.toJson(envelope);
        System.out.println("[stub]   -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a whole body with its Content-Length. */
    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Adds the pairs of an x-www-form-urlencoded string (a query string has the same form). */
    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
