/*
 * Wraps a list of payment records, each a pay time kept as text and an order amount as a double.
 * result is null until set.
 */
package com.belvotia.entity;

import java.util.List;

public class ChongzhiRecordEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Kept as the text it arrives in; nothing here parses it.
         */
        private String payTime;
        private double orderMoney;

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }
    }
}
