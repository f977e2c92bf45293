/*
 * Carries one order entry: the merchant and shop, the item's guige, a count, a price and a
 * delivery fee, with plain getters and setters and no derived total. It is Serializable without a
 * declared serialVersionUID, so changing any field changes the derived id.
 */
package com.belvotia.entity;

import java.io.Serializable;

public class XzOrderEntity implements Serializable {
    private long id;
    /**
     * merchantId is a String here, while XzShopDetailEntity stores merchant_id as a long, so
     * moving a value between them needs an explicit conversion.
     */
    private String merchantId;
    private String shopName;
    private String shopImg;
    private String guige;
    private int count;
    private double price;
    private double deliverFee;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDeliverFee() {
        return deliverFee;
    }

    public void setDeliverFee(double deliverFee) {
        this.deliverFee = deliverFee;
    }
}
