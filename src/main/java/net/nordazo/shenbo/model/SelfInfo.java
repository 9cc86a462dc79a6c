/*
 * Holds one CV self description, with a plain getter and setter per field. type is the code and
 * type_text its label; they are kept apart, so setting one leaves the other unchanged.
 */
package net.nordazo.shenbo.model;

import java.io.Serializable;

/**
 * One self description of the CV: its kind (type, type_text) and text. Serializable because it is
 * passed to its editor.
 */
public class SelfInfo implements Serializable {

    /**
     * Stays 0 until set; with only strings and an int, the whole object can go into an Intent
     * extra.
     */
    private int id;
    private String type;
    private String type_text;
    private String info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
