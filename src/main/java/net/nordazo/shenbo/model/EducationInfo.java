/*
 * CV education entry read from JSON and passed whole to its editor as a Serializable. Every field
 * is text except the int id, and the begin and end times arrive already formatted.
 */
package net.nordazo.shenbo.model;

import java.io.Serializable;

/**
 * One education entry of the CV. Serializable because it is passed to its editor.
 */
public class EducationInfo implements Serializable {

    /**
     * The id of an existing entry; after plain construction it is 0, the Java default.
     */
    private int id;
    private String school_name;
    /**
     * degree holds the code and degree_text its display label; the server sends both.
     */
    private String degree;
    private String degree_text;
    private String major;
    /**
     * Begin and end are display text, so no date parsing happens here.
     */
    private String begin_time_text;
    private String end_time_text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDegree_text() {
        return degree_text;
    }

    public void setDegree_text(String degree_text) {
        this.degree_text = degree_text;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getBegin_time_text() {
        return begin_time_text;
    }

    public void setBegin_time_text(String begin_time_text) {
        this.begin_time_text = begin_time_text;
    }

    public String getEnd_time_text() {
        return end_time_text;
    }

    public void setEnd_time_text(String end_time_text) {
        this.end_time_text = end_time_text;
    }
}
