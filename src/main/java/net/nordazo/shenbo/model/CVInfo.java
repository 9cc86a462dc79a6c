/*
 * Holds one record's fields with plain accessors: two integer ids, raw values for birthday, degree
 * and work year, plus ready-made text for degree, work year and age. Nothing here derives a text
 * field from its raw value, so each pair stays consistent only if whoever fills the object sets
 * both.
 */
package net.nordazo.shenbo.model;

public class CVInfo {

    /**
     * Integer fields read as 0 when never set, so a 0 id can't be told apart from a missing one.
     */
    private int rc_id;
    private int id;
    private String birthday;
    private int degree;
    private String work_year;
    private String district;
    private String degree_text;
    private String work_year_text;
    private String age_text;

    public int getRc_id() {
        return rc_id;
    }

    public void setRc_id(int rc_id) {
        this.rc_id = rc_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getWork_year() {
        return work_year;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDegree_text() {
        return degree_text;
    }

    public void setDegree_text(String degree_text) {
        this.degree_text = degree_text;
    }

    public String getWork_year_text() {
        return work_year_text;
    }

    public void setWork_year_text(String work_year_text) {
        this.work_year_text = work_year_text;
    }

    public String getAge_text() {
        return age_text;
    }

    public void setAge_text(String age_text) {
        this.age_text = age_text;
    }
}
