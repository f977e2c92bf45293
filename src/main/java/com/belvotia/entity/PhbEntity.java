/*
 * Holds a list of ResultBean rows under result; each row carries an id, a rank, a user name and
 * avatar, a like count, a majorScore and a major flag. Setters store values unchanged and getters
 * return them, so nothing here sorts the rows or checks that rank matches their order in the list,
 * e.g. a row with rank 3 may sit first.
 */
package com.belvotia.entity;

import java.util.List;

public class PhbEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so a row can be built without a PhbEntity; int fields start at 0 and major
     * starts at false until set.
     */
    public static class ResultBean {
        private int id;
        private int rank;
        private String userName;
        private String avatar;
        private int likeCount;
        /**
         * majorScore and major are set separately; nothing ties them, so major can be true while
         * majorScore is still 0.
         */
        private int majorScore;
        private boolean major;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getMajorScore() {
            return majorScore;
        }

        public void setMajorScore(int majorScore) {
            this.majorScore = majorScore;
        }

        public boolean isMajor() {
            return major;
        }

        public void setMajor(boolean major) {
            this.major = major;
        }
    }
}
