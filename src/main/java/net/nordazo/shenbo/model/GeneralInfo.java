/*
 * Catch-all response model: each endpoint fills only the fields it sends. The rest stay null, or 0
 * for count, so a caller should read only the fields its own endpoint provides.
 */
package net.nordazo.shenbo.model;

/**
 * Shared Gson model for the small lists and objects the server returns: dictionary entries (id,
 * title), areas (id, title), banners and the launch ad (pic_path, url, name), recommended companies
 * (id, name, logo), the new avatar (avatar) and the unread count (count). id is text because callers
 * pass it on as a request value or a String extra.
 */
public class GeneralInfo {

    private String id;
    private String title;
    private String name;
    /**
     * pic_path and url arrive together for banners and the launch ad, while logo belongs to
     * recommended companies.
     */
    private String pic_path;
    private String url;
    private String logo;
    private String avatar;
    /**
     * count is the only primitive field. An answer without it reads as 0 unread, which looks the
     * same as a real zero.
     */
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
