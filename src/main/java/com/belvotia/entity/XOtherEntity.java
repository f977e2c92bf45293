/*
 * Holds a list of ResultBean topics under result: each topic has its id, its author's id, name and
 * avatar, title, text, image paths, update date, like and comment counts, and string markers for
 * like and follow. Besides these it keeps the booleans liked, liking and open, an openText string,
 * and an attached OtherMsg with the author's profile. OtherMsg repeats the follow marker as a
 * string and keeps a boolean attented beside it; the class never syncs the two.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class XOtherEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested and Serializable; serializing a topic also writes its otherMsg field, so
     * OtherMsg must stay Serializable or writing a topic that holds one throws
     * NotSerializableException.
     */
    public static class ResultBean implements Serializable {
        private int topicId;
        /**
         * topicId and userId are ints here while User keeps userId as a String, so comparing them
         * needs a conversion, e.g. String.valueOf(userId) gives "42" for 42.
         */
        private int userId;
        private String userName;
        private String avatar;
        private String title;
        private String content;
        /**
         * comma separated image urls
         */
        private String imgpath;
        private String updateDate;
        /**
         * "0" liked by me, "1" not
         */
        private String isLike;
        /**
         * "0" followed by me, "1" not
         */
        private String isAttent;
        /**
         * Counts are plain ints that no other setter touches, so after a like changes, likeCount
         * must be set on its own, e.g. from 5 to 6.
         */
        private int likeCount;
        private int commentCount;
        /**
         * the author's profile, set by the screen from getOtherMsg
         */
        private OtherMsg otherMsg;
        /**
         * liked is a boolean kept beside the string isLike and liking is a third flag; each
         * changes only through its own setter, so setLiked(true) leaves isLike and likeCount
         * unchanged.
         */
        private boolean liked;
        private boolean liking;
        /**
         * open and openText are independent: openText stays null while open changes, until
         * setOpenText is called.
         */
        private boolean open;
        private String openText;

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getIsAttent() {
            return isAttent;
        }

        public void setIsAttent(String isAttent) {
            this.isAttent = isAttent;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public OtherMsg getOtherMsg() {
            return otherMsg;
        }

        public void setOtherMsg(OtherMsg otherMsg) {
            this.otherMsg = otherMsg;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public boolean isLiking() {
            return liking;
        }

        public void setLiking(boolean liking) {
            this.liking = liking;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getOpenText() {
            return openText;
        }

        public void setOpenText(String openText) {
            this.openText = openText;
        }

        /**
         * Static nested and Serializable so it can be written as part of a ResultBean; its counts
         * and userLevel read 0 until set.
         */
        public static class OtherMsg implements Serializable {
            private int userId;
            private String nickName;
            private String avatar;
            /**
             * 个性签名
             */
            private String extendS2;
            private int userLevel;
            /**
             * "0" followed by me, "1" not
             */
            private String isAttent;
            /**
             * The three counts are stored as given; nothing here recomputes fansCount or
             * attentCount when attented changes.
             */
            private int topicBeLikeCount;
            private int fansCount;
            private int attentCount;
            /**
             * attented sits beside the string isAttent and neither setter updates the other, so
             * isAttent "0" with attented false is possible until a caller sets both.
             */
            private boolean attented;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getExtendS2() {
                return extendS2;
            }

            public void setExtendS2(String extendS2) {
                this.extendS2 = extendS2;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public String getIsAttent() {
                return isAttent;
            }

            public void setIsAttent(String isAttent) {
                this.isAttent = isAttent;
            }

            public int getTopicBeLikeCount() {
                return topicBeLikeCount;
            }

            public void setTopicBeLikeCount(int topicBeLikeCount) {
                this.topicBeLikeCount = topicBeLikeCount;
            }

            public int getFansCount() {
                return fansCount;
            }

            public void setFansCount(int fansCount) {
                this.fansCount = fansCount;
            }

            public int getAttentCount() {
                return attentCount;
            }

            public void setAttentCount(int attentCount) {
                this.attentCount = attentCount;
            }

            public boolean isAttented() {
                return attented;
            }

            public void setAttented(boolean attented) {
                this.attented = attented;
            }
        }
    }
}
