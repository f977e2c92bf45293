/*
 * Carries a page of gallery entries: a total, the overallMakeCount and the rsult list. Each
 * RsultBean holds an author, text, image and view paths, like and follow state, counters and
 * screen-side flags. The accessor names follow the field names, so getRsult and setRsult are the
 * ones callers use. RsultBean implements Serializable while the outer class does not, so single
 * entries can travel on their own. The screen-side fields liked, liking, open and openText are
 * never filled here and start as false or null.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class XmHualangListEntity {
    /**
     * Stored as given; not derived from rsult.size() or from overallMakeCount.
     */
    private int total;
    /**
     * galleries of this user still being generated
     */
    private int overallMakeCount;
    /**
     * Null until setRsult is called; the list is kept by reference, not copied.
     */
    private List<RsultBean> rsult;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOverallMakeCount() {
        return overallMakeCount;
    }

    public void setOverallMakeCount(int overallMakeCount) {
        this.overallMakeCount = overallMakeCount;
    }

    public List<RsultBean> getRsult() {
        return rsult;
    }

    public void setRsult(List<RsultBean> rsult) {
        this.rsult = rsult;
    }

    public static class RsultBean implements Serializable {
        /**
         * Int id of the entry, 0 when never set.
         */
        private int galleryId;
        private int userId;
        private String userName;
        private String avatar;
        /**
         * Int kept as given; no range is checked here.
         */
        private int userLevelNew;
        private String title;
        /**
         * Free text, separate from title; either may be null.
         */
        private String describeInfo;
        /**
         * comma separated image urls
         */
        private String imgpath;
        /**
         * url of the generated gallery page
         */
        private String viewPath;
        /**
         * String timestamp, not parsed or checked here.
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
         * Set only through setLikeCount; toggling isLike or liked leaves it unchanged, so whoever
         * flips the like state must also move this count, for example from 12 to 13.
         */
        private int likeCount;
        /**
         * Counter stored as given, independent of any comment list.
         */
        private int commentCount;
        /**
         * Another plain counter that nothing here increments.
         */
        private int forwardCount;
        /**
         * the author's profile, set by the screen from getOtherMsg
         */
        private XOtherEntity.ResultBean.OtherMsg otherMsg;
        /**
         * Boolean form of the like state, held next to isLike; this class does not keep the two in
         * step.
         */
        private boolean liked;
        /**
         * Separate from liked, so an entry can be marked liking while liked is still false; only
         * setLiking changes it.
         */
        private boolean liking;
        /**
         * Defaults to false and changes only through setOpen.
         */
        private boolean open;
        /**
         * Null until set, and unrelated to open inside this class.
         */
        private String openText;

        public int getGalleryId() {
            return galleryId;
        }

        public void setGalleryId(int galleryId) {
            this.galleryId = galleryId;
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

        public int getUserLevelNew() {
            return userLevelNew;
        }

        public void setUserLevelNew(int userLevelNew) {
            this.userLevelNew = userLevelNew;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribeInfo() {
            return describeInfo;
        }

        public void setDescribeInfo(String describeInfo) {
            this.describeInfo = describeInfo;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public String getViewPath() {
            return viewPath;
        }

        public void setViewPath(String viewPath) {
            this.viewPath = viewPath;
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

        public int getForwardCount() {
            return forwardCount;
        }

        public void setForwardCount(int forwardCount) {
            this.forwardCount = forwardCount;
        }

        public XOtherEntity.ResultBean.OtherMsg getOtherMsg() {
            return otherMsg;
        }

        public void setOtherMsg(XOtherEntity.ResultBean.OtherMsg otherMsg) {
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
    }
}
