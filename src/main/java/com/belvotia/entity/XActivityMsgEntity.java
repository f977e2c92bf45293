/*
 * A Serializable holder for one vote activity's summary: a sign-up count, start and end date
 * strings, an audiopath and three int totals, each reached through plain accessors.
 */
package com.belvotia.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing members changes the id that a reader of stored objects expects.
 */
public class XActivityMsgEntity implements Serializable {

    private int voteSumCount;//报名人数


    public int getVoteSumCount() {
        return voteSumCount;
    }

    public void setVoteSumCount(int voteSumCount) {
        this.voteSumCount = voteSumCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * The dates are plain Strings with no parsing and no check that the start comes before the
     * end.
     */
    private String startDate;//	活动开始时间
    private String endDate; // 活动结束时间

    public String getAudiopath() {
        return audiopath;
    }

    public void setAudiopath(String audiopath) {
        this.audiopath = audiopath;
    }

    private String audiopath;//	投票语音介绍url地址
    /**
     * The three totals are ints that default to 0, and no setter rejects negative values.
     */
    private int activityCount;//	投票活动浏览量
    private int likeCount;//	投票活动点赞总数
    private int visionCount;//	视频总数
    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getVisionCount() {
        return visionCount;
    }

    public void setVisionCount(int visionCount) {
        this.visionCount = visionCount;
    }
}
