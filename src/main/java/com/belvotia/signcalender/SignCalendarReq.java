/*
 * Carries one sign-in response as the nested state and data objects of the JSON shape shown below,
 * with accessors named after its keys. signDay stays a raw comma-joined string, and splitting it
 * into day numbers is left to the caller.
 */
package com.belvotia.signcalender;

/**
 * 签到数据：{"state":{"code":1,"msg":"成功"},"data":{"conSign":1,"isSign":0,"signDay":"1,2","uid":"3347922"}}
 */
public class SignCalendarReq {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class StateBean {
        /**
         * 1 成功
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class DataBean {
        /**
         * 连续签到天数
         */
        private int conSign;
        /**
         * 今天是否已签到，0 否 1 是
         */
        private int isSign;
        /**
         * 本月签到的日子，逗号分隔，如 "1,2"
         */
        private String signDay;
        /**
         * Kept as a string, since the server sends it in quotes.
         */
        private String uid;

        public void setConSign(int conSign) {
            this.conSign = conSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        /**
         * Returns null when the field was never set, so callers check it before splitting.
         */
        public String getSignDay() {
            return signDay;
        }

        public void setSignDay(String signDay) {
            this.signDay = signDay;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
