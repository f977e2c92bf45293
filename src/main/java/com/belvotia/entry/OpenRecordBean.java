/*
 * Groups the data of one comment thread into nested static types. ResultBeanX holds the commenter,
 * the text, its creation date, its like count and a CommentsReplyResultBean; that type holds a
 * reply total and nests LogDOListBean for a single reply. The outer class has no members, so it
 * only namespaces these types, and none of them implements Serializable. All accessors are plain
 * getters and setters without checks.
 */
package com.belvotia.entry;

/**
 * A comment with its replies, as listed by XcOpenRecordAddapter.
 */
public class OpenRecordBean {

    public static class ResultBeanX {
        private int userId;
        private String avatar;
        private String userName;
        private String content;
        /**
         * createDate stays raw text; nothing here parses or orders it.
         */
        private String createDate;
        /**
         * commentLikeCount starts at 0, and no method here changes it except the setter.
         */
        private int commentLikeCount;
        /**
         * Null until set, so callers must null-check it before reading getTotal().
         */
        private CommentsReplyResultBean commentsReplyResultBean;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getCommentLikeCount() {
            return commentLikeCount;
        }

        public void setCommentLikeCount(int commentLikeCount) {
            this.commentLikeCount = commentLikeCount;
        }

        public CommentsReplyResultBean getCommentsReplyResultBean() {
            return commentsReplyResultBean;
        }

        public void setCommentsReplyResultBean(CommentsReplyResultBean commentsReplyResultBean) {
            this.commentsReplyResultBean = commentsReplyResultBean;
        }

        /**
         * The replies of a comment: their total count.
         */
        public static class CommentsReplyResultBean {
            /**
             * total is a plain number set by the caller; nothing in this class ties it to a count
             * of LogDOListBean objects.
             */
            private int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One reply: who wrote it to whom.
             */
            public static class LogDOListBean {
                private String fromAvatar;
                private String fromName;
                /**
                 * The addressee is identified by toId and toName, while the writer carries only
                 * fromName and fromAvatar, with no id.
                 */
                private int toId;
                private String toName;
                private String content;

                public String getFromAvatar() {
                    return fromAvatar;
                }

                public void setFromAvatar(String fromAvatar) {
                    this.fromAvatar = fromAvatar;
                }

                public String getFromName() {
                    return fromName;
                }

                public void setFromName(String fromName) {
                    this.fromName = fromName;
                }

                public int getToId() {
                    return toId;
                }

                public void setToId(int toId) {
                    this.toId = toId;
                }

                public String getToName() {
                    return toName;
                }

                public void setToName(String toName) {
                    this.toName = toName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
