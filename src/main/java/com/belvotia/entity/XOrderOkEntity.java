/*
 * Carries the summary of one order: its numeric serial, commodity name, seller photo,
 * specification name, quantity and amount paid. It is Serializable without a declared
 * serialVersionUID, so changing the fields breaks reading copies serialized earlier. Its fields
 * match XNopayEntity.OrderEntity by name and type, though nothing here converts between the two.
 */
package com.belvotia.entity;

import java.io.Serializable;

public class XOrderOkEntity implements Serializable {
    private long orderSn;
    private String commodityName;
    private String sellerPhoto;
    private String specificationName;
    private long productCnt;
    private double paymentMoney;

    public long getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(long orderSn) {
        this.orderSn = orderSn;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getSellerPhoto() {
        return sellerPhoto;
    }

    public void setSellerPhoto(String sellerPhoto) {
        this.sellerPhoto = sellerPhoto;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public long getProductCnt() {
        return productCnt;
    }

    public void setProductCnt(long productCnt) {
        this.productCnt = productCnt;
    }

    public double getPaymentMoney() {
        return paymentMoney;
    }

    public void setPaymentMoney(double paymentMoney) {
        this.paymentMoney = paymentMoney;
    }
}
