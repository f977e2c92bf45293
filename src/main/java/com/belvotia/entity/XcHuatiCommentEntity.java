/*
 * Holds a page of comments: an int total and a list of ResultBean comments. Each comment has its
 * id, author id, name and avatar, content, a nested reply page whose rows are typed as
 * XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean, an attached XcHuatiDetailEntity,
 * and the fields open, openText, commentResource and commentImg. A second nested class, RsultBean,
 * repeats the first five comment fields and has its own reply page holding ReplyList rows, so its
 * lists and ResultBean's lists hold unrelated types.
 */
package com.belvotia.entity;

import java.util.List;

public class XcHuatiCommentEntity {
    /**
     * total and result are set separately, so they can differ, e.g. total 35 while result holds 10
     * rows; nothing here keeps them equal.
     */
    private int total;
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

    /**
     * Static nested so it can be built without an outer instance; unlike the topic rows of
     * XOtherEntity it is not Serializable.
     */
    public static class ResultBean {
        private int commentId;
        private int userId;
        private String userName;
        private String useravatar;
        /**
         * text, or an image url
         */
        private String content;
        /**
         * replyresults stays null until set, so reading its total or results needs a null check;
         * inside it, total and pages read 0 until set.
         */
        private ReplyresultsBean replyresults;
        /**
         * the topic shown in the header row (set locally)
         */
        private XcHuatiDetailEntity huatidetailEntity;
        /**
         * open and openText are independent; each changes only through its own setter and openText
         * can stay null while open flips.
         */
        private boolean open;
        private String openText;
        private String commentResource;
        /**
         * commentImg is an int that reads 0 until set and commentResource a String that stays
         * null; nothing here ties either of them to content.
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

        public ReplyresultsBean getReplyresults() {
            return replyresults;
        }

        public void setReplyresults(ReplyresultsBean replyresults) {
            this.replyresults = replyresults;
        }

        public XcHuatiDetailEntity getHuatidetailEntity() {
            return huatidetailEntity;
        }

        public void setHuatidetailEntity(XcHuatiDetailEntity huatidetailEntity) {
            this.huatidetailEntity = huatidetailEntity;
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
         * Reply page inside a comment; its row type lives in XcpinglunNewEntity, so changing that
         * class changes what this list holds and what code reading it receives.
         */
        public static class ReplyresultsBean {
            private int total;
            /**
             * pages is stored as given; nothing here derives it from total or from the size of
             * results.
             */
            private int pages;
            private List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> results;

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

            public List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> getResults() {
                return results;
            }

            public void setResults(List<XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean> results) {
                this.results = results;
            }
        }
    }

    /**
     * Not the same class as ResultBean: it has the same first five fields but no reply, topic or
     * display fields, and its nested ReplyresultsBean differs from ResultBean.ReplyresultsBean
     * despite the same simple name, so code using it must qualify it, e.g.
     * XcHuatiCommentEntity.RsultBean.ReplyresultsBean.
     */
    public static class RsultBean {
        private int commentId;
        private int userId;
        private String userName;
        private String useravatar;
        private String content;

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

        /**
         * Has the same total and pages ints as ResultBean.ReplyresultsBean but holds ReplyList
         * rows instead, so lists of the two cannot be assigned to each other.
         */
        public static class ReplyresultsBean {
            private int total;
            private int pages;
            private List<ReplyList> results;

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

            public List<ReplyList> getResults() {
                return results;
            }

            public void setResults(List<ReplyList> results) {
                this.results = results;
            }

            /**
             * One reply row: the avatar and name it comes from, the id and name of its target, and
             * its text. toId is an int and toName a string set by separate setters, so nothing
             * checks that they name the same target.
             */
            public static class ReplyList {
                private String fromAvatar;
                private String fromName;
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
