/*
 * Holds one conversation entry: ids, an unread count, the last message text and its time, plus two
 * MemberInfo objects for the corp side and the user's own side.
 */
package net.nordazo.shenbo.model;

import java.io.Serializable;

/**
 * Serializable lets it travel in an Intent or Bundle. Serializing it also serializes corp and my,
 * so this succeeds only if MemberInfo is Serializable or both fields are null; otherwise
 * NotSerializableException is thrown.
 */
public class CommunicationInfo implements Serializable {

    private int id;
    private int rc_id;
    private int account_id;
    /**
     * unread_count is a plain int, and nothing here keeps it in step with last_info.
     */
    private int unread_count;
    private String last_info;
    private String add_time;
    private MemberInfo corp;
    private MemberInfo my;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRc_id() {
        return rc_id;
    }

    public void setRc_id(int rc_id) {
        this.rc_id = rc_id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public String getLast_info() {
        return last_info;
    }

    public void setLast_info(String last_info) {
        this.last_info = last_info;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public MemberInfo getCorp() {
        return corp;
    }

    public void setCorp(MemberInfo corp) {
        this.corp = corp;
    }

    public MemberInfo getMy() {
        return my;
    }

    public void setMy(MemberInfo my) {
        this.my = my;
    }
}
