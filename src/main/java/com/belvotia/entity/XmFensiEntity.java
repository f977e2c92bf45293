/*
 * Holds a total and a list of user entries, each with the target user's id, name and avatar, a
 * status string and a guanzhu flag. Neither class implements Serializable, and the setters keep
 * the references they are given.
 */
package com.belvotia.entity;

import java.util.List;

public class XmFensiEntity {
    /**
     * Not tied to attentList.size(); this class accepts a total of 25 alongside a list of 10
     * entries.
     */
    private int total;
    private List<AttentListBean> attentList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AttentListBean> getAttentList() {
        return attentList;
    }

    public void setAttentList(List<AttentListBean> attentList) {
        this.attentList = attentList;
    }

    public static class AttentListBean {
        private int targetUserid;
        private String targetUserName;
        private String avatar;
        private String status;
        /**
         * Boolean held apart from the status string; nothing here keeps the two consistent.
         */
        private boolean guanzhu;

        public int getTargetUserid() {
            return targetUserid;
        }

        public void setTargetUserid(int targetUserid) {
            this.targetUserid = targetUserid;
        }

        public String getTargetUserName() {
            return targetUserName;
        }

        public void setTargetUserName(String targetUserName) {
            this.targetUserName = targetUserName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(boolean guanzhu) {
            this.guanzhu = guanzhu;
        }
    }
}
