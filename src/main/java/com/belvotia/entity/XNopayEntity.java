/*
 * Holds a list of OrderEntity records under result, each a full order: ids as longs, product and
 * seller text, quantity, price and amounts, status codes, times as strings, address and phone, a
 * note, and four booleans. Getters and setters pass values through with no checks. Only
 * OrderEntity is Serializable, so one order can be serialized on its own while the wrapper cannot.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class XNopayEntity {
    private List<OrderEntity> result;

    public List<OrderEntity> getResult() {
        return result;
    }

    public void setResult(List<OrderEntity> result) {
        this.result = result;
    }

    /**
     * Static nested and Serializable with no declared serialVersionUID, so Java computes one from
     * the class shape; adding, removing or retyping a field changes it and earlier serialized
     * orders can no longer be read back.
     */
    public static class OrderEntity implements Serializable {
        private long orderId;
        /**
         * orderSn is a long, so a serial with letters cannot be held and leading zeros are lost,
         * e.g. 00123 is stored as 123.
         */
        private long orderSn;
        /**
         * The id fields are primitive longs, so an id that was never set reads as 0, not null.
         */
        private long customerId;
        private long supplierId;
        private long addressId;
        private long productId;
        private String productName;
        private String commodityName;
        private String merchantName;
        private String sellerPhoto;
        private String specificationName;
        /**
         * Quantity, price and the two money fields are stored as given; nothing here derives
         * orderMoney or paymentMoney from productPrice times productCnt, so e.g. 2 at 9.5 is never
         * checked against 19.0.
         */
        private long productCnt;
        private double productPrice;
        private double orderMoney;
        private double paymentMoney;
        /**
         * Stored as a long code; no mapping of its values is made in this class.
         */
        private long paymentMethod;
        /**
         * orderStatus is an int while deliveryState is a String, so the two are tested
         * differently: orderStatus == 1 for the int, and "0".equals(deliveryState) for the string,
         * which also gives false rather than an exception when deliveryState is null.
         */
        private int orderStatus;
        /**
         * "0" not shipped, "3" ...
         */
        private String deliveryState;
        /**
         * 1 the buyer has asked for shipping
         */
        private int isRemind;
        /**
         * Both times are raw strings with no parsing or format check, so ordering them as text
         * only works if every value shares one layout.
         */
        private String createTime;
        private String modifiedTime;
        private String addressDetail;
        private String linkmanPhone;
        /**
         * 备注, e.g. why a refund was refused
         */
        private String orderBak;
        /**
         * open, tuiHuo, tuiKuanApply and tixing are plain booleans that start false in every new
         * OrderEntity and are each changed only through their own setter.
         */
        private boolean open;
        private boolean tuiHuo;
        private boolean tuiKuanApply;
        private boolean tixing;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public long getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(long orderSn) {
            this.orderSn = orderSn;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public long getAddressId() {
            return addressId;
        }

        public void setAddressId(long addressId) {
            this.addressId = addressId;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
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

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }

        public double getPaymentMoney() {
            return paymentMoney;
        }

        public void setPaymentMoney(double paymentMoney) {
            this.paymentMoney = paymentMoney;
        }

        public long getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(long paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getDeliveryState() {
            return deliveryState;
        }

        public void setDeliveryState(String deliveryState) {
            this.deliveryState = deliveryState;
        }

        public int getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(int isRemind) {
            this.isRemind = isRemind;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getLinkmanPhone() {
            return linkmanPhone;
        }

        public void setLinkmanPhone(String linkmanPhone) {
            this.linkmanPhone = linkmanPhone;
        }

        public String getOrderBak() {
            return orderBak;
        }

        public void setOrderBak(String orderBak) {
            this.orderBak = orderBak;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public boolean isTuiHuo() {
            return tuiHuo;
        }

        public void setTuiHuo(boolean tuiHuo) {
            this.tuiHuo = tuiHuo;
        }

        public boolean isTuiKuanApply() {
            return tuiKuanApply;
        }

        public void setTuiKuanApply(boolean tuiKuanApply) {
            this.tuiKuanApply = tuiKuanApply;
        }

        /**
         * tixing has a setter but no getter, so its value cannot be read back through this class.
         */
        public void setTixing(boolean tixing) {
            this.tixing = tixing;
        }
    }
}
