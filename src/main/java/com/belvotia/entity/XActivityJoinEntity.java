/*
 * Holds a list of ResultBean entries, each one user's entry in an activity with content text, an
 * image path, start and end dates, a vote count, a vote sum count and a today-vote marker. Only
 * the nested ResultBean implements Serializable; the outer wrapper does not, so a single entry can
 * be serialized on its own while the list holder cannot.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class XActivityJoinEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested and Serializable with no declared serialVersionUID, so the id Java computes
     * changes whenever a field is added, removed or retyped.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private int activityId;
        private String userName;
        private String content;
        private String imgpath;
        /**
         * Both dates are raw strings; no format is checked and no comparison between them is made
         * here.
         */
        private String startDate;
        private String endDate;
        /**
         * voteCount and voteSumCount are separate ints; nothing here keeps one at or below the
         * other or updates both together.
         */
        private int voteCount;
        private int voteSumCount;
        /**
         * 0 voted today, 1 not
         */
        private int isVoteToday;
        /**
         * zan has a setter but no getter, so its value can be written but never read back through
         * this class.
         */
        private boolean zan;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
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

        public int getVoteCount() {
            return voteCount;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }

        public int getVoteSumCount() {
            return voteSumCount;
        }

        public void setVoteSumCount(int voteSumCount) {
            this.voteSumCount = voteSumCount;
        }

        public int getIsVoteToday() {
            return isVoteToday;
        }

        public void setIsVoteToday(int isVoteToday) {
            this.isVoteToday = isVoteToday;
        }

        public void setZan(boolean zan) {
            this.zan = zan;
        }
    }
}
