/*
 * Groups entries by date: a total count plus a list of groups, each holding a date string and the
 * entries under it. Only the innermost ResultBean implements Serializable, so single entries can
 * be serialized on their own while the outer and group objects cannot.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class XmFabuEntity {
    /**
     * Stored as given; it is not computed from the sizes of the group lists.
     */
    private int total;
    private List<GroupResultBean> groupResult;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GroupResultBean> getGroupResult() {
        return groupResult;
    }

    public void setGroupResult(List<GroupResultBean> groupResult) {
        this.groupResult = groupResult;
    }

    public static class GroupResultBean {
        /**
         * Kept as a plain string label; no parsing or ordering of groups happens here.
         */
        private String date;
        private List<ResultBean> result;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private int topicId;
            /**
             * Single string field; nothing here splits it.
             */
            private String imgpath;
            /**
             * "0" liked by me, "1" not
             */
            private String isLike;
            /**
             * Separate boolean next to the string isLike; this class never derives one from the
             * other.
             */
            private boolean liked;

            public int getTopicId() {
                return topicId;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public String getImgpath() {
                return imgpath;
            }

            public void setImgpath(String imgpath) {
                this.imgpath = imgpath;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public boolean isLiked() {
                return liked;
            }

            public void setLiked(boolean liked) {
                this.liked = liked;
            }
        }
    }
}
