/*
 * Holds two CollectActiy values, ongoing and overdue, behind plain getters and setters; both stay
 * null until set, and nothing links them.
 */
package com.belvotia.entity;

public class ActivityModel {
    private CollectActiy ongoing; //正在火爆报名的趣活动
    private CollectActiy overdue; //已经过期

    public CollectActiy getOngoing() {
        return ongoing;
    }

    public void setOngoing(CollectActiy ongoing) {
        this.ongoing = ongoing;
    }

    public CollectActiy getOverdue() {
        return overdue;
    }

    public void setOverdue(CollectActiy overdue) {
        this.overdue = overdue;
    }

}
