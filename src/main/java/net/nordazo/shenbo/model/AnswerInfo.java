/*
 * Plain Gson model with getters and setters. answer has a getter but no setter, so only
 * deserialization fills it, and it stays null when the server sends none.
 */
package net.nordazo.shenbo.model;

/**
 * One of the member's feedback entries (Feedback/my).
 */
public class AnswerInfo {

    private int id;
    private String title;
    private String info;
    /**
     * add_time is kept as the server's text and is never parsed into a date.
     */
    private String add_time;
    private String answer;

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
