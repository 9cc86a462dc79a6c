/*
 * Holds one CV project: id, company, name, role, the begin and end labels and a description, each
 * with a plain getter and setter. Because it is Serializable and carries only strings and an int,
 * it can travel whole in an Intent extra or Bundle.
 */
package net.nordazo.shenbo.model;

import java.io.Serializable;

/**
 * One project of the CV. Serializable because it is passed to its editor.
 */
public class ProjectInfo implements Serializable {

    private int id;
    private String corp_name;
    private String name;
    private String actor;
    /**
     * Only display labels of the time span are held. Unlike WorkInfo, there are no raw begin_time
     * and end_time fields beside them, so an editor has no raw date to start from.
     */
    private String begin_time_text;
    private String end_time_text;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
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
