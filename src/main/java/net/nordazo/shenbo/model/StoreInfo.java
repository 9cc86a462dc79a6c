/*
 * Holds one store row: id, name, count, distance, address, cover, a 0/1 collected flag and the
 * positions on offer. Only jobs lacks a setter, so it stays null unless the field is filled
 * directly, and its getter returns the list itself.
 */
package net.nordazo.shenbo.model;

import java.util.ArrayList;

/**
 * A store row (Store/index, Collect/index type 4). distance is in km and may be empty.
 * is_collected and jobs come with Store/detail only.
 */
public class StoreInfo {

    private int id;
    private String name;
    /**
     * Text, shown as given, with no number parsed here.
     */
    private String apply_count;
    /**
     * Any code that shows or parses this as a number must handle the empty case first.
     */
    private String distance;
    private String address;
    private String cover;
    /**
     * Stays 0 in a plain row, because only the detail answer sets it.
     */
    private int is_collected;
    /**
     * Each item is a full PositionInfo, so its detail-only fields keep their defaults here.
     */
    private ArrayList<PositionInfo> jobs;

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

    public String getApply_count() {
        return apply_count;
    }

    public void setApply_count(String apply_count) {
        this.apply_count = apply_count;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public ArrayList<PositionInfo> getJobs() {
        return jobs;
    }
}
