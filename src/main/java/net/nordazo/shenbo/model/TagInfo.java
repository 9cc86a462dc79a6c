/*
 * Holds one tag as an int id and a name with plain accessors; an unset id reads as 0.
 */
package net.nordazo.shenbo.model;

/**
 * A position tag from Job/tags. id is numeric because the chosen ids are sent as a JSON int array.
 */
public class TagInfo {

    private int id;
    private String name;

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
}
