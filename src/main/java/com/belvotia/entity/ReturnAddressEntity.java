/*
 * Carries one return shipment record: an id, a delivery address, a delivery company name, a
 * delivery serial and an int returnDeliveryState. It implements Serializable without declaring a
 * serialVersionUID, so Java computes one from the class shape and adding or renaming a field makes
 * earlier serialized copies unreadable.
 */
package com.belvotia.entity;

import java.io.Serializable;

public class ReturnAddressEntity implements Serializable {
    private int id;
    private String deliveryAddress;
    private String deliveryCompanyName;
    /**
     * Kept as a String, so a value with leading zeros or letters is held exactly as given, e.g.
     * "0012" stays "0012".
     */
    private String deliverySn;
    private int returnDeliveryState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryCompanyName() {
        return deliveryCompanyName;
    }

    public void setDeliveryCompanyName(String deliveryCompanyName) {
        this.deliveryCompanyName = deliveryCompanyName;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    public int getReturnDeliveryState() {
        return returnDeliveryState;
    }

    public void setReturnDeliveryState(int returnDeliveryState) {
        this.returnDeliveryState = returnDeliveryState;
    }
}
