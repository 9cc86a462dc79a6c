/*
 * Gson model for the bound manager. Because it is saved as JSON under "bind_data", renaming a
 * field changes its JSON key, and previously saved data would no longer fill that field.
 */
package net.nordazo.shenbo.model;

/**
 * The customer manager a member is bound to (member/bindManager). Kept as JSON in the preferences
 * under "bind_data".
 */
public class ManagerInfo {

    private int id;
    private String name;
    /**
     * mobile is text, so leading zeros and a plus sign are kept.
     */
    private String mobile;
    private String avatar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
