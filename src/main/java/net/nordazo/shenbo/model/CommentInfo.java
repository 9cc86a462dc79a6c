/*
 * Holds one comment's id, a name, an avatar string, the content and an already formatted time
 * text, all with plain accessors. add_time_text is stored as given and never parsed, and any
 * string never set stays null.
 */
package net.nordazo.shenbo.model;

public class CommentInfo {
    private int id;
    private String sec_rc_name;
    private String rc_avatar;
    private String content;
    private String add_time_text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSec_rc_name() {
        return sec_rc_name;
    }

    public void setSec_rc_name(String sec_rc_name) {
        this.sec_rc_name = sec_rc_name;
    }

    public String getRc_avatar() {
        return rc_avatar;
    }

    public void setRc_avatar(String rc_avatar) {
        this.rc_avatar = rc_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time_text() {
        return add_time_text;
    }

    public void setAdd_time_text(String add_time_text) {
        this.add_time_text = add_time_text;
    }
}
