/*
 * Models a page of comments: a total plus a list of top-level comments, each of which may carry a
 * nested reply block with its own total, page count and list of replies. Data runs down three
 * levels, from the outer page to ResultBeanX, then ReplyresultsBean, then ResultsBean, and each
 * level only holds references to the next. Besides the reported fields, ResultBeanX carries liked,
 * open and openText, which nothing here fills, so they stay false or null until a caller sets
 * them. None of these classes implements Serializable.
 */
package com.belvotia.entity;

import java.util.List;

public class XcpinglunNewEntity {
    /**
     * Stored as given and not tied to result.size(); a total of 40 alongside a page of 10 comments
     * is a valid state.
     */
    private int total;
    /**
     * Null until setResult runs; the list is kept by reference, so later changes the caller makes
     * to it show up here.
     */
    private List<ResultBeanX> result;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ResultBeanX> getResult() {
        return result;
    }

    public void setResult(List<ResultBeanX> result) {
        this.result = result;
    }

    /**
     * One top-level comment with its author, text, like state and nested replies.
     */
    public static class ResultBeanX {
        private int commentId;
        private int userId;
        private String userName;
        private String useravatar;
        /**
         * text, or an image url
         */
        private String content;
        /**
         * Kept as a string; no parsing or format check happens here.
         */
        private String createDate;
        /**
         * "0" liked by me, "1" not
         */
        private String isLike;
        /**
         * Plain int counter; changing isLike or liked does not touch it.
         */
        private int commentLikeCount;
        /**
         * Null when no reply block was set; the replies inside it are reached through getResults.
         */
        private ReplyresultsBean replyresults;
        /**
         * Separate from isLike, which keeps the string form; this class does not keep the two in
         * step.
         */
        private boolean liked;
        /**
         * Defaults to false and changes only through setOpen; nothing here ties it to openText.
         */
        private boolean open;
        /**
         * Null until setOpenText is called.
         */
        private String openText;
        private String commentResource;
        /**
         * An int held apart from content; this class does not relate it to whether content is text
         * or an image url.
         */
        private int commentImg;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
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

        public String getUseravatar() {
            return useravatar;
        }

        public void setUseravatar(String useravatar) {
            this.useravatar = useravatar;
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

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public int getCommentLikeCount() {
            return commentLikeCount;
        }

        public void setCommentLikeCount(int commentLikeCount) {
            this.commentLikeCount = commentLikeCount;
        }

        public ReplyresultsBean getReplyresults() {
            return replyresults;
        }

        public void setReplyresults(ReplyresultsBean replyresults) {
            this.replyresults = replyresults;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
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

        public String getCommentResource() {
            return commentResource;
        }

        public void setCommentResource(String commentResource) {
            this.commentResource = commentResource;
        }

        public int getCommentImg() {
            return commentImg;
        }

        public void setCommentImg(int commentImg) {
            this.commentImg = commentImg;
        }

        /**
         * Pagination for the replies to one comment; total and pages are stored as given, so pages
         * is not computed from total or from the size of results.
         */
        public static class ReplyresultsBean {
            private int total;
            private int pages;
            /**
             * Null until setResults is called, and it holds only the replies supplied, which may
             * be fewer than total.
             */
            private List<ResultsBean> results;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public List<ResultsBean> getResults() {
                return results;
            }

            public void setResults(List<ResultsBean> results) {
                this.results = results;
            }

            /**
             * One reply, naming both its sender (fromId, fromName, fromAvatar) and its addressee
             * (toId, toName).
             */
            public static class ResultsBean {
                /**
                 * Int id of this reply; its relation to the parent ResultBeanX commentId is not
                 * checked here.
                 */
                private int commentId;
                private int fromId;
                private String fromName;
                private String fromAvatar;
                private int toId;
                private String toName;
                /**
                 * text, or an image url
                 */
                private String content;
                /**
                 * String timestamp, not parsed here.
                 */
                private String createDate;
                /**
                 * 1 sent by the user, 2 by the service side
                 */
                private int chatType;

                public int getCommentId() {
                    return commentId;
                }

                public void setCommentId(int commentId) {
                    this.commentId = commentId;
                }

                public int getFromId() {
                    return fromId;
                }

                public void setFromId(int fromId) {
                    this.fromId = fromId;
                }

                public String getFromName() {
                    return fromName;
                }

                public void setFromName(String fromName) {
                    this.fromName = fromName;
                }

                public String getFromAvatar() {
                    return fromAvatar;
                }

                public void setFromAvatar(String fromAvatar) {
                    this.fromAvatar = fromAvatar;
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

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public int getChatType() {
                    return chatType;
                }

                public void setChatType(int chatType) {
                    this.chatType = chatType;
                }
            }
        }
    }
}
