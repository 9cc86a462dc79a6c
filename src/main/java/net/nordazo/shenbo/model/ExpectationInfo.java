/*
 * Holds the member's job expectation as text pairs. Each coded choice (category, status, mode,
 * area) comes with its display text, so an editor can show labels and send codes back. Every field
 * is a String, salaries and the completion flag included, so numeric or boolean checks need
 * parsing or string comparison first. Being Serializable lets the whole object travel to the
 * editor in one piece.
 */
package net.nordazo.shenbo.model;

import java.io.Serializable;

/**
 * The member's job expectation (ucenter/myWanna). Serializable because it is passed to its editor.
 */
public class ExpectationInfo implements Serializable {

    /**
     * category_id is the value sent in requests; category_name is its display text.
     */
    private String category_id;
    private String category_name;
    /**
     * status holds the code and jobstatus_text its label.
     */
    private String status;
    private String jobstatus_text;
    /**
     * mode holds the code and jobmode_text its label.
     */
    private String mode;
    private String jobmode_text;
    /**
     * Salaries are strings, so comparing them as text goes wrong: "3000" sorts after "12000"
     * because '3' comes after '1'. Parse both values before comparing min and max.
     */
    private String minsalary;
    private String maxsalary;
    /**
     * area is the display name and area_code the code of the chosen area.
     */
    private String area;
    private String area_code;
    /**
     * A text flag, so it is compared as a string rather than read as a boolean.
     */
    private String is_completed;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJobstatus_text() {
        return jobstatus_text;
    }

    public void setJobstatus_text(String jobstatus_text) {
        this.jobstatus_text = jobstatus_text;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getJobmode_text() {
        return jobmode_text;
    }

    public void setJobmode_text(String jobmode_text) {
        this.jobmode_text = jobmode_text;
    }

    public String getMinsalary() {
        return minsalary;
    }

    public void setMinsalary(String minsalary) {
        this.minsalary = minsalary;
    }

    public String getMaxsalary() {
        return maxsalary;
    }

    public void setMaxsalary(String maxsalary) {
        this.maxsalary = maxsalary;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getIs_completed() {
        return is_completed;
    }

    public void setIs_completed(String is_completed) {
        this.is_completed = is_completed;
    }
}
