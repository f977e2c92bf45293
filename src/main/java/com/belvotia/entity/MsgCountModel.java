/*
 * Holds seven unrelated int counters, each reached only through its own getter and setter, with no
 * validation and no combined total.
 */
package com.belvotia.entity;

public class MsgCountModel {
    /**
     * Every counter starts at 0, so a counter that was never set reads as zero rather than as
     * absent; negative values are kept as given, and any grand total must be summed by the caller.
     */
    private int authCount;

    private int collectCount;

    private int billCount;

    private int couponCount;

    private int commentCount;

    private int joinCount;

    private int courseCount;

    public int getAuthCount() {
        return authCount;
    }

    public void setAuthCount(int authCount) {
        this.authCount = authCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getBillCount() {
        return billCount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }
}
