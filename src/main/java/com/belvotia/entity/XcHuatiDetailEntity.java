/*
 * Holds a vote's name, picture and list of options. Each option carries its own id, the id of the
 * vote it belongs to, a label and a ticket count. The outer class and OptionsBean both implement
 * Serializable, so a whole instance, options included, can go through Java serialization when the
 * list implementation allows it. Every setter stores the reference it is given, so the options
 * list is shared with the caller, not copied.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class XcHuatiDetailEntity implements Serializable {
    private String voteName;
    private String votePic;
    /**
     * Null until setOptions is called, so callers that iterate it must handle that case.
     */
    private List<OptionsBean> options;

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

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class OptionsBean implements Serializable {
        private int voteOptionId;
        private int voteId;
        private String voteOptionName;
        private int ticketNum;

        public int getVoteOptionId() {
            return voteOptionId;
        }

        public void setVoteOptionId(int voteOptionId) {
            this.voteOptionId = voteOptionId;
        }

        public int getVoteId() {
            return voteId;
        }

        public void setVoteId(int voteId) {
            this.voteId = voteId;
        }

        public String getVoteOptionName() {
            return voteOptionName;
        }

        public void setVoteOptionName(String voteOptionName) {
            this.voteOptionName = voteOptionName;
        }

        public int getTicketNum() {
            return ticketNum;
        }

        public void setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
        }
    }
}
