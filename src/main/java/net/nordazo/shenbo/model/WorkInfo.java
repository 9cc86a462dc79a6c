/*
 * Holds one CV work experience with plain accessors, Serializable so it can go whole into an
 * Intent extra. Unlike ProjectInfo, it keeps the time span twice: as raw begin_time and end_time
 * and as the display labels begin_time_text and end_time_text.
 */
package net.nordazo.shenbo.model;

import java.io.Serializable;

/**
 * One work experience of the CV: company, position, time span and description. Serializable because
 * it is passed to its editor.
 */
public class WorkInfo implements Serializable {

    private int id;
    private String corp_name;
    private String job_name;
    /**
     * These raw values are kept apart from the labels below, and setting one never updates its
     * label. An editor that changes a date must therefore set both to keep them in step.
     */
    private String begin_time;
    private String end_time;
    /**
     * Display labels for the span, shown as they are without formatting the raw values.
     */
    private String begin_time_text;
    private String end_time_text;
    /**
     * Free text description, null until set.
     */
    private String info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCorp_name() {
        return corp_name;
    }

    public void setCorp_name(String corp_name) {
        this.corp_name = corp_name;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
