/*
 * Holds one message as plain fields with a getter and setter each. No method checks or converts a
 * value, so whatever the answer carries is stored as it is.
 */
package net.nordazo.shenbo.model;

/**
 * A message row (message/index). is_read is the text "true" or "false". type 1 points to a position
 * (foreign_id), type 2 to a web page (url).
 */
public class NewsInfo {

    private int id;
    private String title;
    private String content;
    /**
     * Stored as the text the answer gives; nothing here parses it into a date.
     */
    private String add_time;
    /**
     * Kept as text, so a reader tests it with a string comparison and not a boolean check, and it
     * is null when the answer leaves it out.
     */
    private String is_read;
    /**
     * Defaults to 0 until set, which is neither of the two kinds the class comment names.
     */
    private int type;
    private int foreign_id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getForeign_id() {
        return foreign_id;
    }

    public void setForeign_id(int foreign_id) {
        this.foreign_id = foreign_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
