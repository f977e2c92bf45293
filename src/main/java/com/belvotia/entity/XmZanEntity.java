/*
 * Holds three int counts, each defaulting to 0, reached through plain accessors.
 */
package com.belvotia.entity;

public class XmZanEntity {

    private int commnetCount;
    private int topicCount;
    /**
     * total is stored on its own and is not summed from commnetCount and topicCount; the accessors
     * keep the spelling getCommnetCount.
     */
    private int total;

    public int getCommnetCount() {
        return commnetCount;
    }

    public void setCommnetCount(int commnetCount) {
        this.commnetCount = commnetCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
