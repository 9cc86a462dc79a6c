/*
 * Gson model of a recommended person. All four fields are plain text, and the getters return them
 * without conversion.
 */
package net.nordazo.shenbo.model;

/**
 * A person the member recommended.
 */
public class InviteInfo {

    private String corp_name;
    private String name;
    private String mobile;
    /**
     * work_year is text, so any arithmetic on it needs parsing first.
     */
    private String work_year;

    public String getCorp_name() {
        return corp_name;
    }

    public void setCorp_name(String corp_name) {
        this.corp_name = corp_name;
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

    public String getWork_year() {
        return work_year;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }
}
