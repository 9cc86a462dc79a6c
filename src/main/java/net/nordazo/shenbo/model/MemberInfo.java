/*
 * Plain data holder whose only methods store or return a single field, so its setters and getters
 * may be called in any order.
 */
package net.nordazo.shenbo.model;

import java.io.Serializable;

/**
 * A person: a recruiter account in a position, the applicant of a CV, or the other side of a
 * conversation. Serializable because the recruiter travels as the "info" extra of the chat screen.
 */
public class MemberInfo implements Serializable {

    /**
     * Stays 0 until set, since an int field defaults to 0, so 0 cannot be told apart from an id
     * that was never given.
     */
    private int id;
    /**
     * These text fields stay null until set, and callers that display them must allow for that.
     */
    private String name;
    private String avatar;
    private String gender;
    private String mobile;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
