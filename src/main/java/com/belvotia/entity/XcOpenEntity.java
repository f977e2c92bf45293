/*
 * Holds a list of OpenGroupEntity groups, each pairing a date string with its
 * XqCircleTotalEntity.ResultBean items.
 */
package com.belvotia.entity;

import java.util.List;

public class XcOpenEntity {
    private List<OpenGroupEntity> groupResult;

    public List<OpenGroupEntity> getGroupResult() {
        return groupResult;
    }

    public void setGroupResult(List<OpenGroupEntity> groupResult) {
        this.groupResult = groupResult;
    }

    /**
     * OpenGroupEntity is an inner class that is not static, so creating one needs an enclosing
     * XcOpenEntity instance, written as outer.new OpenGroupEntity().
     */
    public class OpenGroupEntity {

        //时间
        private String date;
        private List<XqCircleTotalEntity.ResultBean> result;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<XqCircleTotalEntity.ResultBean> getResult() {
            return result;
        }

        public void setResult(List<XqCircleTotalEntity.ResultBean> result) {
            this.result = result;
        }


    }
}
