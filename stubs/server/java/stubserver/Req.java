/* Stand-in server for the app's API (no published source of any product consulted):
   one API request: method, normalised path (no leading slash) and its params
   (query string, plus the form body of POST/PUT/DELETE). */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> params;

    public Req(String method, String path, Map<String, String> params) {
        this.method = method;
        this.path = path;
        this.params = params;
    }

    /** The param, or null when it is absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** True when the param is present and not empty. */
    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    /** The param; absent or empty gives code 400 "缺少参数：name". */
    public String require(String name) {
        return require(name, "缺少参数：" + name);
    }

    /** The param; absent or empty gives code 400 with the given message. */
    public String require(String name, String msg) {
        if (!has(name)) {
            throw ApiError.bad(msg);
        }
        return params.get(name);
    }

    /** The param as an int, def when absent or empty; a non-number gives code 400. */
    public int intParam(String name, int def) {
        if (!has(name)) {
            return def;
        }
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数格式错误：" + name);
        }
    }

    /** The member the `token` param belongs to; none, unknown or expired gives code 401 "请先登录". */
    public MemberApi.Member member() {
        MemberApi.Member m = MemberApi.byToken(param("token"));
        if (m == null) {
            throw ApiError.login();
        }
        return m;
    }

    /** The member of the `token` param, or null (for lists that only add a flag when logged in). */
    public MemberApi.Member memberOrNull() {
        return MemberApi.byToken(param("token"));
    }

    /** One page of the list: `page` is 1-based (default 1), `num` defaults to 10. */
    public <T> List<T> page(List<T> all) {
        int page = Math.max(1, intParam("page", 1));
        int num = intParam("num", 10);
        if (num <= 0) {
            num = 10;
        }
        long from = (long) (page - 1) * num;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        int to = (int) Math.min(all.size(), from + num);
        return new ArrayList<>(all.subList((int) from, to));
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
