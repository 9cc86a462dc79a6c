/*
 * Data for one countdown row. The server fills the identity, company, start date, salary text and
 * end_time, while the phone computes rest_time and timerEnd as the countdown runs.
 */
package net.nordazo.shenbo.model;

/**
 * A bonus countdown (Timer/my). end_time is in seconds. rest_time (milliseconds left) and timerEnd (time left)
 * are set on the phone, not by the server.
 */
public class BonusInfo {

    private int id;
    private String shop_name;
    private String corp_name;
    /**
     * start_date and salary are display text and are never parsed.
     */
    private String start_date;
    private String salary;
    /**
     * end_time is in seconds, so it must be multiplied by 1000 before any millisecond comparison;
     * for example, 1000 s becomes 1,000,000 ms.
     */
    private long end_time;
    /**
     * rest_time is in milliseconds, so an end 90 s away gives a rest_time of 90000.
     */
    private long rest_time;
    /**
     * false by default; only the phone sets it.
     */
    private boolean timerEnd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getCorp_name() {
        return corp_name;
    }

    public void setCorp_name(String corp_name) {
        this.corp_name = corp_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getRest_time() {
        return rest_time;
    }

    public void setRest_time(long rest_time) {
        this.rest_time = rest_time;
    }

    public boolean isTimerEnd() {
        return timerEnd;
    }

    public void setTimerEnd(boolean timerEnd) {
        this.timerEnd = timerEnd;
    }
}
