/*
 * Holds one CV skill: id, name, a numeric level and its label, each with a plain getter and
 * setter.
 */
package net.nordazo.shenbo.model;

import java.io.Serializable;

/**
 * One skill of the CV; level runs from 1 (best) to 4. Serializable because it is passed to its
 * editor.
 */
public class SkillInfo implements Serializable {

    private int id;
    private String name;
    /**
     * Defaults to 0 until set, which lies outside 1 to 4; setLevel neither checks the range nor
     * updates level_text.
     */
    private int level;
    private String level_text;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_text() {
        return level_text;
    }

    public void setLevel_text(String level_text) {
        this.level_text = level_text;
    }
}
