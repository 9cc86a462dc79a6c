/*
 * Holds one group of picture paths under a category title. The selection flag is false after
 * deserialization unless the JSON carries it, and UI code flips it through setIs_selected.
 */
package net.nordazo.shenbo.model;

import java.util.List;

/**
 * One album group of a position: its category title and the relative paths of its pictures.
 * is_selected is local state for the chip row and is not sent by the server.
 */
public class BannerInfo {

    private String album_category;
    /**
     * The paths are relative, so a base address must be put in front of each one before loading.
     */
    private List<String> album;
    private boolean is_selected;

    public String getAlbum_category() {
        return album_category;
    }

    public void setAlbum_category(String album_category) {
        this.album_category = album_category;
    }

    public List<String> getAlbum() {
        return album;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }

    /**
     * The getter keeps the is_ prefix, which makes its name isIs_selected.
     */
    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
