/*
 * Holds a list of ResultBean rows under result, each carrying only an int activityId that reads 0
 * until set; the list itself stays null until setResult is called.
 */
package com.belvotia.entity;

import java.util.List;

public class XActivityEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private int activityId;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
    }
}
