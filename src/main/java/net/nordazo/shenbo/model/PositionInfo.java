/*
 * Holds one position as flat fields plus a list of tags, a list of album pictures and the
 * recruiter's MemberInfo, with a plain getter and setter for each and no logic. One class serves
 * both the short list row and the full detail. Fields that only the detail carries therefore keep
 * their defaults, 0 or null, in a list row, and the type alone cannot tell an absent value from a
 * real 0. Salaries, bonus and coordinates stay text, so nothing here does arithmetic or
 * formatting.
 */
package net.nordazo.shenbo.model;

import java.util.List;

/**
 * A position, both as a list row (Job/index, Collect/index) and as the detail (Job/detail). The
 * 0/1 flags are numbers, and so is status in a followed list (1 online, 2 offline or deleted);
 * is_deformity is the text "true" or "false". Counts, salaries and the distance are only shown, so
 * they are kept as text.
 */
public class PositionInfo {

    /**
     * Stays 0 when unset, so 0 cannot be told from a missing id.
     */
    private int id;
    private String name;
    private int corp_id;
    private String corp_name;
    private String logo;
    /**
     * These 0/1 flags are held as int, and nothing here flips them, so a change on screen must be
     * written back through the setter. The default 0 is what a reader sees when the answer leaves
     * one out.
     */
    private int is_collected;
    private int is_applied;
    private int is_comment;
    private int has_resume;
    /**
     * Stays 0 outside a followed list, which is neither of the two states the class comment lists.
     */
    private int status;
    /**
     * Unlike the int flags beside it, this flag is text, so it cannot be tested the same way.
     */
    private String is_deformity;
    private String mode_text;
    private String area;
    private String apply_count;
    private String work_time_text;
    private String degree_text;
    /**
     * The two salary bounds are kept as separate text values, and either may be null. Joining them
     * into a range for display is left to the reader.
     */
    private String minsalary;
    private String maxsalary;
    private String salary_remark;
    private String bonus;
    private String bonus_remark;
    private String update_time;
    /**
     * Text as the answer sends it; no unit is attached or parsed here.
     */
    private String distance;
    private String address;
    /**
     * Coordinates are kept as text, so any map or distance use must parse them first. Parsing with
     * Double.parseDouble throws on null or non-numeric text.
     */
    private String lng;
    private String lat;
    /**
     * Null when the answer has no tags. The setter keeps the list object it is given, so later
     * changes to that list show here.
     */
    private List<String> tags;
    private String info_url;
    /**
     * Pictures as BannerInfo items, held by reference like tags and null when absent.
     */
    private List<BannerInfo> album;
    /**
     * The recruiter, null in any answer that does not carry it.
     */
    private MemberInfo account;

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

    public int getCorp_id() {
        return corp_id;
    }

    public void setCorp_id(int corp_id) {
        this.corp_id = corp_id;
    }

    public String getCorp_name() {
        return corp_name;
    }

    public void setCorp_name(String corp_name) {
        this.corp_name = corp_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public int getIs_applied() {
        return is_applied;
    }

    public void setIs_applied(int is_applied) {
        this.is_applied = is_applied;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getHas_resume() {
        return has_resume;
    }

    public void setHas_resume(int has_resume) {
        this.has_resume = has_resume;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIs_deformity() {
        return is_deformity;
    }

    public void setIs_deformity(String is_deformity) {
        this.is_deformity = is_deformity;
    }

    public String getMode_text() {
        return mode_text;
    }

    public void setMode_text(String mode_text) {
        this.mode_text = mode_text;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getApply_count() {
        return apply_count;
    }

    public void setApply_count(String apply_count) {
        this.apply_count = apply_count;
    }

    public String getWork_time_text() {
        return work_time_text;
    }

    public void setWork_time_text(String work_time_text) {
        this.work_time_text = work_time_text;
    }

    public String getDegree_text() {
        return degree_text;
    }

    public void setDegree_text(String degree_text) {
        this.degree_text = degree_text;
    }

    public String getMinsalary() {
        return minsalary;
    }

    public void setMinsalary(String minsalary) {
        this.minsalary = minsalary;
    }

    public String getMaxsalary() {
        return maxsalary;
    }

    public void setMaxsalary(String maxsalary) {
        this.maxsalary = maxsalary;
    }

    public String getSalary_remark() {
        return salary_remark;
    }

    public void setSalary_remark(String salary_remark) {
        this.salary_remark = salary_remark;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getBonus_remark() {
        return bonus_remark;
    }

    public void setBonus_remark(String bonus_remark) {
        this.bonus_remark = bonus_remark;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public List<BannerInfo> getAlbum() {
        return album;
    }

    public void setAlbum(List<BannerInfo> album) {
        this.album = album;
    }

    public MemberInfo getAccount() {
        return account;
    }

    public void setAccount(MemberInfo account) {
        this.account = account;
    }
}
