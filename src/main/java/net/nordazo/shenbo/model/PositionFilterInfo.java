/*
 * Tree node for position categories: each node keeps an id, a name and an optional list of child
 * nodes of the same type, so the depth of the tree comes from the data alone.
 */
package net.nordazo.shenbo.model;

import java.util.List;

/**
 * A position category for the category picker. children holds the next level, if any; is_selected
 * is local state for the picker columns.
 */
public class PositionFilterInfo {

    private int id;
    private String name;
    /**
     * Null or empty for a leaf, so a reader must check both before going a level down.
     */
    private List<PositionFilterInfo> children;
    /**
     * Defaults to false for every node until a setter marks it.
     */
    private boolean is_selected;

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

    public List<PositionFilterInfo> getChildren() {
        return children;
    }

    public void setChildren(List<PositionFilterInfo> children) {
        this.children = children;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
