/* Stand-in server for the app's API (no published source of any product consulted):
   an HTTP server on 127.0.0.1 serving <host>/api.php/<path> from in-memory state that
   each area loads from data/seed/. Tests: start() once, reset() in @Before. */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Every API area, one line each. */
    private static final List<Area> AREAS = new ArrayList<>();

    static {
        AREAS.add(new AppApi());
        AREAS.add(new HomeApi());
        AREAS.add(new JobApi());
        AREAS.add(new MemberApi());
        AREAS.add(new MessageApi());
        AREAS.add(new FeedbackApi());
        AREAS.add(new ShareApi());
        AREAS.add(new TimerApi());
        AREAS.add(new InviteApi());
        AREAS.add(new SalaryApi());
        AREAS.add(new ThirdApi());
        AREAS.add(new WeixinApi());
        AREAS.add(new PositionApi());
        AREAS.add(new CollectApi());
        AREAS.add(new ChatApi());
        AREAS.add(new StoreApi());
        AREAS.add(new ManagerApi());
        AREAS.add(new ResumeApi());
        AREAS.add(new CategoryApi());
        AREAS.add(new UcenterApi());
        AREAS.add(new UploadApi());
    }

    /** Held while a handler runs and while reset() reloads, so state is never seen half-made. */
    private static final Object LOCK = new Object();

    private static HttpServer server;
    private static ExecutorService executor;
    private static volatile String host;

    private StubServer() {
    }

    /**
     * Starts the server once per class loader (port: system property stub.port, default 0 = any
     * free port), sets the system property shenbo.host to "http://127.0.0.1:<port>" and returns it.
     * Each Robolectric sandbox has its own copy of this class, so the property is set on every call.
     */
    public static synchronized String start() {
        if (server != null) {
            System.setProperty("shenbo.host", host);
            return host;
        }
        reset();
        try {
            int port = Integer.getInteger("stub.port", 0);
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            Router router = new Router(LOCK);
            for (Area area : AREAS) {
                area.register(router);
            }
            s.createContext("/", router);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.start();
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("shenbo.host", host);
        System.out.println("[stub] serving " + host + "/api.php/");
        return host;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            host = null;
        }
    }

    /** Reloads every area's state from the seed (tokens, SMS codes and test settings too). */
    public static void reset() {
        synchronized (LOCK) {
            for (Area area : AREAS) {
                area.reset();
            }
        }
    }

    /** "http://127.0.0.1:<port>", or null when not started. */
    public static String host() {
        return host;
    }

    /**
     * Replaces "{host}" in a seeded link with this server's address and percent-encodes its
     * non-ASCII characters (seeds keep them readable).
     */
    public static String link(String url) {
        if (url == null) {
            return null;
        }
        String h = host();
        StringBuilder sb = new StringBuilder();
        for (char ch : url.replace("{host}", h == null ? "" : h).toCharArray()) {
            if (ch < 128) {
                sb.append(ch);
            } else {
                sb.append(URLEncoder.encode(String.valueOf(ch), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    /** Starts the server and blocks, for trying it by hand. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }
}
