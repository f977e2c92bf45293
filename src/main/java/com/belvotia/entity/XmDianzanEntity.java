/*
 * Holds one contact record: an id, a contact name and phone number, a street address and a default
 * flag. It has JavaBean accessors and supports Java serialization.
 */
package com.belvotia.entity;

import java.io.Serializable;

public class XmDianzanEntity implements Serializable {
    private int id;
    private String linkman;
    /**
     * Kept as a string, so leading zeros or separators survive unchanged.
     */
    private String linkmanPhone;
    /**
     * Free-form string; nothing here validates it or splits it up.
     */
    private String address;
    /**
     * 1 default address
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public void setLinkmanPhone(String linkmanPhone) {
        this.linkmanPhone = linkmanPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
