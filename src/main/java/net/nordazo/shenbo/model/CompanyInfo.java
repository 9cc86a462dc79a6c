/*
 * Two-field Gson model holding a company's id and name; two server answers share it.
 */
package net.nordazo.shenbo.model;

/**
 * A company as nested in a CV application (corp) and as listed by resume/corp.
 */
public class CompanyInfo {

    private int id;
    private String name;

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
}
