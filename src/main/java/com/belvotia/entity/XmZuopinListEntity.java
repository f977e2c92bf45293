/*
 * Carries a page of topic entries: a total and a list of ResultBean items. Each item has an
 * author, title, content, image path, date, like and follow state, counters and screen-side flags.
 * Only ResultBean implements Serializable, so single entries can be serialized on their own. The
 * fields liked, liking, open and openText are never set here and start as false or null.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class XmZuopinListEntity {
    /**
     * Stored as given, not derived from result.size().
     */
    private int total;
    /**
     * Null until setResult is called; holds the caller's list by reference.
     */
    private List<ResultBean> result;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Int id of the entry, 0 when never set.
         */
        private int topicId;
        private int userId;
        private String userName;
        private String avatar;
        private String title;
        /**
         * Text body, separate from imgpath; either may be null.
         */
        private String content;
        private String imgpath;
        /**
         * Kept as a string, with no parsing here.
         */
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
         * Changed only through setLikeCount; flipping isLike or liked leaves it as it was, so a
         * like must also move this count, say from 7 to 8.
         */
        private int likeCount;
        /**
         * Plain counter stored as given.
         */
        private int commentCount;
        /**
         * Boolean twin of isLike that this class never syncs with it.
         */
        private boolean liked;
        /**
         * Independent of liked; only setLiking changes it.
         */
        private boolean liking;
        /**
         * False by default; only setOpen changes it.
         */
        private boolean open;
        /**
         * Null until set, and not tied to open here.
         */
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
    }
}
