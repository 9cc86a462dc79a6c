/* Stand-in for WeChat's OAuth web API (the app reads its origin from the system property
   weixin.host, default https://api.weixin.qq.com): /sns/oauth2/access_token trades a fresh
   code for a token of the seeded WeChat user, /sns/userinfo answers that user's profile. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class WeixinApi implements Area {

    static class User {
        String openid;
        String unionid;
        String nickname;
        String headimgurl;
    }

    private static User user;
    private static final Set<String> usedCodes = new HashSet<>();
    private static final Set<String> tokens = new HashSet<>();

    @Override
    public void reset() {
        synchronized (WeixinApi.class) {
            user = Seed.load("weixin.json", User.class);
            usedCodes.clear();
            tokens.clear();
        }
    }

    @Override
    public void register(Router r) {
        r.raw("/sns/", WeixinApi::handle);
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        Router.parseForm(ex.getRequestURI().getRawQuery(), q);
        boolean auth = ex.getRequestURI().getPath().equals("/sns/oauth2/access_token");
        Map<String, Object> out = new LinkedHashMap<>();
        // Only the code is checked here: the real WeChat endpoint also checks appid, secret and
        // grant_type, which this stub ignores, and its tokens never expire here even though
        // expires_in says 7200 seconds.
        if (auth && q.get("code") != null && usedCodes.add(q.get("code"))) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            out.put("access_token", token);
            out.put("expires_in", 7200);
            out.put("openid", user.openid);
        } else if (!auth && tokens.contains(q.get("access_token")) && user.openid.equals(q.get("openid"))) {
            out.put("openid", user.openid);
            out.put("nickname", user.nickname);
            out.put("headimgurl", user.headimgurl);
            out.put("unionid", user.unionid);
        } else {
            out.put("errcode", auth ? 40029 : 40001);
            out.put("errmsg", auth ? "invalid code" : "invalid credential");
        }
        Router.send(ex, 200, "application/json; charset=utf-8", Seed.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }
}
