/*
 * Wraps a list of vote summaries in a single result field; each summary has an id, a name, a
 * picture and a comment count. Unlike the detail type, neither class here implements Serializable.
 */
package com.belvotia.entity;

import java.util.List;

public class XcHuatiEntity {
    /**
     * Stays null until setResult runs, and the setter keeps the caller's list rather than a copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private int voteId;
        private String voteName;
        private String votePic;
        /**
         * Plain int, so it reads 0 both when no count was set and when the count really is zero.
         */
        private int commentCount;

        public int getVoteId() {
            return voteId;
        }

        public void setVoteId(int voteId) {
            this.voteId = voteId;
        }

        public String getVoteName() {
            return voteName;
        }

        public void setVoteName(String voteName) {
            this.voteName = voteName;
        }

        public String getVotePic() {
            return votePic;
        }

        public void setVotePic(String votePic) {
            this.votePic = votePic;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }
}
