/*
 * Holds one pay record row: id, position name, person name and ID card number, each with a plain
 * getter and setter.
 */
package net.nordazo.shenbo.model;

/**
 * A pay record row; id opens its detail.
 */
public class SalaryInfo {

    private int id;
    private String job_name;
    private String name;
    /**
     * Text, so the number is kept exactly as given and no digits are lost to a numeric type.
     */
    private String id_card;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }
}
