/*
 * Groups three coupon buckets, each a nested static model holding a count String and a Coupon
 * list, reached through mapNoUse, mapUse and mapNoDate. The outer class and the nested ones only
 * store and return what their setters receive.
 */
package com.belvotia.entity;

import java.util.List;

/**
 * 对象说明：从爆款优惠页面进去的优惠券
 **/
public class CouponEntity {
    /**
     * Each bucket reference stays null until set, so check it before reading its list.
     */
    private NoDateCouponModel mapNoDate;
    private NoUseCouponModel mapNoUse;
    private UserCouponModel mapUse;

    public NoUseCouponModel getMapNoUse() {
        return mapNoUse;
    }

    public void setMapNoUse(NoUseCouponModel mapNoUse) {
        this.mapNoUse = mapNoUse;
    }

    public UserCouponModel getMapUse() {
        return mapUse;
    }

    public void setMapUse(UserCouponModel mapUse) {
        this.mapUse = mapUse;
    }

    public NoDateCouponModel getMapNoDate() {
        return mapNoDate;
    }

    public void setMapNoDate(NoDateCouponModel mapNoDate) {
        this.mapNoDate = mapNoDate;
    }

    /**
     * 可用优惠券个数
     */

    public static class NoUseCouponModel {
        /**
         * A String rather than an int, and filled separately from couponNoUse, so it need not
         * equal couponNoUse.size(); parse it before doing arithmetic.
         */
        private String countNoUse;

        private List<Coupon> couponNoUse;

        public String getCountNoUse() {
            return countNoUse;
        }

        public void setCountNoUse(String countNoUse) {
            this.countNoUse = countNoUse;
        }

        public List<Coupon> getCouponNoUse() {
            return couponNoUse;
        }

        public void setCouponNoUse(List<Coupon> couponNoUse) {
            this.couponNoUse = couponNoUse;
        }
    }


    /**
     * 已用优惠券个数
     */

    public static class UserCouponModel {
        /**
         * Same pattern as countNoUse: a String set on its own, not derived from couponUse.
         */
        private String countUse;

        private List<Coupon> couponUse;

        public String getCountUse() {
            return countUse;
        }

        public void setCountUse(String countUse) {
            this.countUse = countUse;
        }

        public List<Coupon> getCouponUse() {
            return couponUse;
        }

        public void setCouponUse(List<Coupon> couponUse) {
            this.couponUse = couponUse;
        }
    }


    /**
     * 过期优惠券个数
     */

    public static class NoDateCouponModel {
        /**
         * Also a String count set apart from couponNoDate; Integer.parseInt on it throws
         * NumberFormatException if it is null or not numeric.
         */
        private String countNoDate;

        private List<Coupon> couponNoDate;

        public String getCountNoDate() {
            return countNoDate;
        }

        public void setCountNoDate(String countNoDate) {
            this.countNoDate = countNoDate;
        }

        public List<Coupon> getCouponNoDate() {
            return couponNoDate;
        }

        public void setCouponNoDate(List<Coupon> couponNoDate) {
            this.couponNoDate = couponNoDate;
        }
    }
}
