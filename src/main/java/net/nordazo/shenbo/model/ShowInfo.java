/*
 * Holds one shown work: id, name, website, description and a list of picture paths, each with a
 * plain getter and setter.
 */
package net.nordazo.shenbo.model;

import java.io.Serializable;
import java.util.List;

/**
 * One work shown in the CV, with the relative paths of its pictures. Serializable because it is
 * passed to its editor.
 */
public class ShowInfo implements Serializable {

    private int id;
    private String name;
    private String website;
    private String info;
    /**
     * The setter keeps the caller's list object and the getter hands it back, so both sides share
     * one list, which is null until set. Serializing the whole object works only if that list is
     * itself serializable, as ArrayList is.
     */
    private List<String> pic;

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

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }
}
