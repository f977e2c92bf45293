/*
 * Models a feed response. result holds a list of ResultBean posts, and each post carries the
 * author's id, name, avatar and levels, the post text and images, like and follow flags stored as
 * text, counters, and a list of BannerEntity rows. Only the nested types implement Serializable,
 * so a ResultBean or BannerEntity can be serialized on its own while the outer wrapper cannot.
 * XzShopDetailEntity reuses BannerEntity for its slide list, so changing BannerEntity's fields
 * changes both models. All members are plain getters and setters with no checks or conversions.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class XqCircleTotalEntity {
    /**
     * Null until setResult is called, so callers reading getResult() must handle null as well as
     * an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field changes that id, and objects written with the old shape no longer
     * deserialize. bannerEntity is not transient, so it must hold a serializable List
     * implementation for a ResultBean to serialize.
     */
    public static class ResultBean implements Serializable {
        /**
         * topicId and userId are ints, so an unset value reads 0 and cannot be told apart from a
         * real id of 0.
         */
        private int topicId;
        private int userId;
        private String userName;
        private String avatar;
        private int userLevel;
        /**
         * userLevel and userLevelNew are stored side by side, and nothing here derives one from
         * the other.
         */
        private int userLevelNew;
        private String title;
        private String content;
        /**
         * comma separated image urls
         */
        private String imgpath;
        /**
         * 1, 4 or 9: layout of the images
         */
        private int muchPicCount;
        /**
         * updateDate is kept as raw text; nothing here parses it or checks its format.
         */
        private String updateDate;
        /**
         * "0" liked, "1" not
         */
        private String isLike;
        /**
         * "0" followed, "1" not
         */
        private String isAttent;
        /**
         * likeCount and commentCount are plain ints that nothing in this class updates when isLike
         * or liked changes, so a caller that flips a like must adjust the count itself.
         */
        private int likeCount;
        private int commentCount;
        /**
         * banner row of the feed (set locally)
         */
        private List<BannerEntity> bannerEntity;
        /**
         * The boolean liked is separate from the string isLike: setting one leaves the other
         * unchanged, and a fresh object has liked false whatever isLike says. liking, open and
         * openText likewise start as false, false and null.
         */
        private boolean liked;
        private boolean liking;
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

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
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

        public int getMuchPicCount() {
            return muchPicCount;
        }

        public void setMuchPicCount(int muchPicCount) {
            this.muchPicCount = muchPicCount;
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

        public List<BannerEntity> getBannerEntity() {
            return bannerEntity;
        }

        public void setBannerEntity(List<BannerEntity> bannerEntity) {
            this.bannerEntity = bannerEntity;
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
         * Serializable with a derived serialVersionUID, so the same shape rule applies here. It
         * also applies to XzShopDetailEntity, which holds a list of these.
         */
        public static class BannerEntity implements Serializable {
            private int id;
            private String name;
            /**
             * "1" home, "2" shop, "3" comic, "4" activity
             */
            private String bannerType;
            /**
             * contentType and url are free-form strings with no check against bannerType.
             */
            private String contentType;
            /**
             * image url
             */
            private String content;
            private String url;
            /**
             * isOpen is an int here, unlike the boolean open of ResultBean; an unset value reads
             * 0.
             */
            private int isOpen;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBannerType() {
                return bannerType;
            }

            public void setBannerType(String bannerType) {
                this.bannerType = bannerType;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }
        }
    }
}
