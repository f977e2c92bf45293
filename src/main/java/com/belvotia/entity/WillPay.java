/*
 * Carries the fields of one pay request: a videoId string, an int type, payType, useCoupon and
 * couponId strings. It is Serializable without a declared serialVersionUID and does no checking,
 * so any field may stay null, e.g. couponId when no coupon was set, and type reads 0 until set.
 */
package com.belvotia.entity;

import java.io.Serializable;

public class WillPay implements Serializable {
    private String videoId;
    private int type;
    private String payType;
    private String useCoupon;
    private String couponId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(String useCoupon) {
        this.useCoupon = useCoupon;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
