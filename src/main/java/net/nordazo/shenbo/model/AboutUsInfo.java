/*
 * Holds three telephone-number strings with plain accessors, and any field never set stays null.
 * If it is read with Gson like the responses in StoreFragment, the JSON keys must match these
 * snake_case field names exactly.
 */
package net.nordazo.shenbo.model;

public class AboutUsInfo {
    private String com_tel;
    private String store_service_tel;
    private String rc_service_tel;

    public String getCom_tel() {
        return com_tel;
    }

    public void setCom_tel(String com_tel) {
        this.com_tel = com_tel;
    }

    public String getStore_service_tel() {
        return store_service_tel;
    }

    public void setStore_service_tel(String store_service_tel) {
        this.store_service_tel = store_service_tel;
    }

    public String getRc_service_tel() {
        return rc_service_tel;
    }

    public void setRc_service_tel(String rc_service_tel) {
        this.rc_service_tel = rc_service_tel;
    }
}
