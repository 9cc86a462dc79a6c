/*
 * Carries a filter change as four optional text fields. It is SearchEvent without the keyword, so
 * home lists and search lists each get their own event type.
 */
package net.nordazo.shenbo.model;

/**
 * Filter change for the home position lists. Only the fields a sender sets are non-null.
 */
public class StatusEvent {

    /**
     * Text here, but AreaCallback hands the county code out as an int, so that code must be turned
     * into text before it is set.
     */
    private String areaCode;
    private String duty;
    private String sort;
    private String tag;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
