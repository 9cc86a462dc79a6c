/*
 * One flat holder for three different answers. In any one answer, only that answer's fields are
 * filled and the rest keep their defaults: null for text and 0 for count.
 */
package net.nordazo.shenbo.model;

/**
 * Used for three answers: the share page (Share/detail: count, pic, url), a registered invitee
 * (Share/index: name, mobile, add_time) and the bound third-party accounts (third/my: wechat).
 */
public class ShareInfo {

    /**
     * An int, so in an answer other than the share page it reads as 0 rather than as missing.
     */
    private int count;
    private String pic;
    private String url;
    /**
     * name, mobile and add_time are filled only for an invitee row and stay null otherwise.
     */
    private String name;
    private String mobile;
    private String add_time;
    /**
     * Null in the share page and invitee answers.
     */
    private String wechat;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
