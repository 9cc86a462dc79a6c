/*
 * Carries one new phone number as its only field, null until setPhone is called.
 */
package net.nordazo.shenbo.model;

/**
 * Posted when the member's phone number has changed.
 */
public class PhoneEvent {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
