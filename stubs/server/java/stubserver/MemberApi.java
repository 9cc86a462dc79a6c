/* Stand-in server for the app's API (no published source of any product consulted):
   the "member" area: SMS codes, login by code or password, token refresh, password and
   mobile changes; holds the members and their tokens. */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemberApi implements Area {

    public static class Member {
        public int id;
        public String mobile;
        /** As the app sends it: the MD5 hex of the password; null when none was set. */
        public String password;
        public String name;
        public String avatar;
        public boolean is_admin;
        /** Id of the bound customer manager, 0 if none. */
        public int user_id;
        public String bind_time_text;
    }

    private static class Session {
        final int memberId;
        final long expiresAt;
        final String refreshToken;

        Session(int memberId, long expiresAt, String refreshToken) {
            this.memberId = memberId;
            this.expiresAt = expiresAt;
            this.refreshToken = refreshToken;
        }
    }

    static final long DEFAULT_EXPIRES_IN = 7200;

    private static List<Member> members;
    private static final Map<String, Session> tokens = new HashMap<>();
    /** refresh token -> the access token it renews. */
    private static final Map<String, String> refreshTokens = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static long expiresIn = DEFAULT_EXPIRES_IN;
    private static final SecureRandom random = new SecureRandom();

    /** The last code sent to this mobile and not yet used, or null. */
    public static synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Lifetime in seconds of tokens issued from now on (reset() restores 7200). */
    public static synchronized void setExpiresIn(long seconds) {
        expiresIn = seconds;
    }

    public static synchronized long expiresIn() {
        return expiresIn;
    }

    public static synchronized List<Member> members() {
        return members;
    }

    public static synchronized Member find(int id) {
        for (Member m : members) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    public static synchronized Member byMobile(String mobile) {
        for (Member m : members) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    /** The member owning this unexpired token, or null. */
    public static synchronized Member byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Session s = tokens.get(token);
        if (s == null || System.currentTimeMillis() >= s.expiresAt) {
            return null;
        }
        return find(s.memberId);
    }

    /** Issues a token for the member, as a login does; returns the login answer. */
    public static synchronized Map<String, Object> issue(Member m) {
        String token = newToken();
        String refresh = newToken();
        tokens.put(token, new Session(m.id, System.currentTimeMillis() + expiresIn * 1000, refresh));
        refreshTokens.put(refresh, token);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", token);
        out.put("refresh_token", refresh);
        out.put("expires_in", expiresIn);
        out.put("member_info", info(m));
        return out;
    }

    /** The member as the app's login member_info reads it. */
    public static Map<String, Object> info(Member m) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("name", m.name);
        out.put("avatar", m.avatar);
        out.put("is_admin", String.valueOf(m.is_admin));
        out.put("user_id", m.user_id);
        out.put("bind_time_text", m.bind_time_text);
        return out;
    }

    private static String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    @Override
    public void reset() {
        synchronized (MemberApi.class) {
            members = Seed.load("members.json", new TypeToken<ArrayList<Member>>() {
            }.getType());
            tokens.clear();
            refreshTokens.clear();
            smsCodes.clear();
            expiresIn = DEFAULT_EXPIRES_IN;
        }
    }

    @Override
    public void register(Router r) {
        r.get("member/sendCode", req -> {
            String mobile = mobile(req.param("mobile"));
            String code = String.valueOf(100000 + random.nextInt(900000));
            synchronized (MemberApi.class) {
                smsCodes.put(mobile, code);
            }
            System.out.println("[stub] SMS code for " + mobile + ": " + code);
            return Reply.of("验证码已发送", null);
        });
        r.get("member/login", req -> {
            String mobile = mobile(req.param("account"));
            synchronized (MemberApi.class) {
                Member m = byMobile(mobile);
                if (req.has("password")) {
                    if (m == null || m.password == null || !m.password.equals(req.param("password"))) {
                        throw ApiError.bad("账号或密码错误");
                    }
                } else {
                    String code = req.require("code", "请输入验证码");
                    if (!code.equals(smsCodes.get(mobile))) {
                        throw ApiError.bad("验证码错误");
                    }
                    smsCodes.remove(mobile);
                    if (m == null) {
                        m = new Member();
                        m.id = nextId();
                        m.mobile = mobile;
                        m.name = "用户" + mobile.substring(mobile.length() - 4);
                        m.avatar = "";
                        m.bind_time_text = "";
                        members.add(m);
                    }
                }
                return Reply.of("登录成功", issue(m));
            }
        });
        r.get("member/refreshToken", req -> {
            String refresh = req.require("refresh_token", "请先登录");
            synchronized (MemberApi.class) {
                String old = refreshTokens.remove(refresh);
                if (old == null) {
                    throw ApiError.login();
                }
                Session s = tokens.remove(old);
                Member m = find(s.memberId);
                return issue(m);
            }
        });
        r.put("member/changePassword", req -> {
            Member m = req.member();
            String password = req.require("password", "请输入新密码");
            useCode(m.mobile, req.require("code", "请输入验证码"));
            m.password = password;
            return Reply.of("密码修改成功", null);
        });
        r.put("member/changeMobile", req -> {
            Member m = req.member();
            String mobile = mobile(req.param("mobile"));
            if (byMobile(mobile) != null) {
                throw ApiError.bad("该手机号已注册");
            }
            useCode(mobile, req.require("code", "请输入验证码"));
            m.mobile = mobile;
            return Reply.of("手机号更换成功", null);
        });
    }

    /** Checks the code last sent to this mobile and uses it up. */
    private static synchronized void useCode(String mobile, String code) {
        if (!code.equals(smsCodes.get(mobile))) {
            throw ApiError.bad("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private static int nextId() {
        int max = 0;
        for (Member m : members) {
            max = Math.max(max, m.id);
        }
        return max + 1;
    }

    /** The trimmed mobile; empty or malformed gives code 400. */
    private static String mobile(String s) {
        if (s == null || s.trim().isEmpty()) {
            throw ApiError.bad("请输入手机号");
        }
        s = s.trim();
        if (!s.matches("1\\d{10}")) {
            throw ApiError.bad("手机号格式不正确");
        }
        return s;
    }
}
