/*
 * Holds the extras of one notification. Which of url and foreign_id matters depends on table, and
 * nothing here checks that they agree.
 */
package net.nordazo.shenbo.model;

/**
 * The extras of a push notification: table is "info", "job" or "resume".
 */
public class PushExtra {

    private String table;
    private String url;
    /**
     * Stays 0 when the extras carry no id.
     */
    private int foreign_id;

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getForeign_id() {
        return foreign_id;
    }

    public void setForeign_id(int foreign_id) {
        this.foreign_id = foreign_id;
    }
}
