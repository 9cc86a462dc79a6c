/* Stand-in server for the app's API (no published source of any product consulted):
   the "third" area: the third-party account (WeChat) each member has bound. */
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ThirdApi implements Area {

    static class Bind {
        String openid;
        String nickname;
    }

    /** "<member id>/<platform>" -> the bound account. */
    private static final Map<String, Bind> binds = new HashMap<>();

    @Override
    public void reset() {
        binds.clear();
    }

    @Override
    public void register(Router r) {
        r.get("third/my", req -> {
            Bind b = binds.get(req.member().id + "/wechat");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("wechat", b == null ? "" : b.nickname);
            return out;
        });
        r.post("third/bind", req -> {
            String key = req.member().id + "/" + req.require("platform");
            Bind b = new Bind();
            b.openid = req.require("openid", "授权失败");
            b.nickname = req.param("nickname");
            for (Map.Entry<String, Bind> e : binds.entrySet()) {
                if (!e.getKey().equals(key) && e.getKey().endsWith("/" + req.param("platform"))
                        && e.getValue().openid.equals(b.openid)) {
                    throw ApiError.bad("该微信已绑定其他账号");
                }
            }
            binds.put(key, b);
            return Reply.of("绑定成功", null);
        });
        r.put("third/removeBind", req -> {
            if (binds.remove(req.member().id + "/" + req.require("platform")) == null) {
                throw ApiError.bad("尚未绑定");
            }
            return Reply.of("解绑成功", null);
        });
    }
}
