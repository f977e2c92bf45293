/*
 * Wraps a list of ResultBean items. Each item is a commodity with an id, a name, a sellerPhoto
 * string with a width and height, a placeholder resource in picUrl, and two prices. Unlike the
 * other list models here, neither the wrapper nor ResultBean implements Serializable, so these
 * objects cannot be passed where a Serializable is required.
 */
package com.belvotia.entity;

import java.util.List;

public class XzahuopuEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private long id;
        private String commodityName;
        private String sellerPhoto;
        /**
         * Width and height are doubles that stay 0.0 until set. A caller dividing by either gets
         * Infinity or NaN rather than an exception; for example, 300.0 / 0.0 is Infinity.
         */
        private double sellerPhotoWidth;
        private double sellerPhotoheight;
        /**
         * drawable resource shown while sellerPhoto loads
         */
        private int picUrl;
        private double price;
        private double relPrice;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public double getSellerPhotoWidth() {
            return sellerPhotoWidth;
        }

        public void setSellerPhotoWidth(double sellerPhotoWidth) {
            this.sellerPhotoWidth = sellerPhotoWidth;
        }

        public double getSellerPhotoheight() {
            return sellerPhotoheight;
        }

        public void setSellerPhotoheight(double sellerPhotoheight) {
            this.sellerPhotoheight = sellerPhotoheight;
        }

        public int getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(int picUrl) {
            this.picUrl = picUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getRelPrice() {
            return relPrice;
        }

        public void setRelPrice(double relPrice) {
            this.relPrice = relPrice;
        }
    }
}
