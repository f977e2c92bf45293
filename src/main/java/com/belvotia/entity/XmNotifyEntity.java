/*
 * Holds a list of notice entries, each linking a sending user (userId, userName, userAvatar) to a
 * targetUserId. Each entry also carries content text, a contentType code, and contentId and
 * commentId numbers. Only ResultBean implements Serializable, so single entries can be serialized
 * apart from the wrapper.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class XmNotifyEntity {
    /**
     * Null until setResult is called; the list is kept by reference.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Id of the entry itself, separate from contentId and commentId.
         */
        private int id;
        private int userId;
        private String userName;
        private String userAvatar;
        /**
         * Int id stored as given and not compared with userId here.
         */
        private int targetUserId;
        private String content;
        /**
         * "1" topic, "2" gallery, "3" ...
         */
        private String contentType;
        /**
         * Read together with contentType, but this class does not check that the pair matches, so
         * a contentType of "2" is accepted with any id.
         */
        private int contentId;
        /**
         * Int that reads 0 when never set, which a caller cannot tell apart from a real 0.
         */
        private int commentId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getTargetUserId() {
            return targetUserId;
        }

        public void setTargetUserId(int targetUserId) {
            this.targetUserId = targetUserId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }
    }
}
