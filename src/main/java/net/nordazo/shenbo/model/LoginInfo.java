/*
 * Token answer shared by login and refresh. token authorizes requests, refresh_token is used to
 * obtain a new pair, and expires_in gives how long token lasts. After a refresh, member_info is
 * null because only the login answer carries it.
 */
package net.nordazo.shenbo.model;

/**
 * The answer of member/login and member/refreshToken. expires_in is the token's lifetime in
 * seconds. member_info comes only with the login.
 */
public class LoginInfo {

    private String token;
    private String refresh_token;
    /**
     * Seconds: the expiry moment in milliseconds is now + expires_in * 1000, so 7200 gives a
     * moment 7,200,000 ms ahead.
     */
    private long expires_in;
    private MemberInfoBean member_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberInfoBean member_info) {
        this.member_info = member_info;
    }

    /**
     * The logged-in member. is_admin is the text "true" or "false".
     */
    public static class MemberInfoBean {

        private String name;
        private String avatar;
        /**
         * Compare it with "true" as text; Boolean.parseBoolean gives false for any other value,
         * null included.
         */
        private String is_admin;
        /**
         * user_id is an int, unlike the String ids in GeneralInfo.
         */
        private int user_id;
        /**
         * Display text for the binding time, never parsed.
         */
        private String bind_time_text;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIs_admin() {
            return is_admin;
        }

        public void setIs_admin(String is_admin) {
            this.is_admin = is_admin;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getBind_time_text() {
            return bind_time_text;
        }

        public void setBind_time_text(String bind_time_text) {
            this.bind_time_text = bind_time_text;
        }
    }
}
