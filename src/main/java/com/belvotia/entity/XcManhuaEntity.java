/*
 * Wraps a list of summary entries under one result field; each entry carries an int id, a name, a
 * description, a picture url and a visit count. Neither class is Serializable, and the setters
 * store the given references unchanged.
 */
package com.belvotia.entity;

import java.util.List;

public class XcManhuaEntity {
    /**
     * Null until setResult is called, which a caller must tell apart from an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Int id that defaults to 0 when it is never set.
         */
        private int cartId;
        private String cartName;
        private String described;
        private String picUrl;
        private int visitCount;

        public int getCartId() {
            return cartId;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public String getCartName() {
            return cartName;
        }

        public void setCartName(String cartName) {
            this.cartName = cartName;
        }

        public String getDescribed() {
            return described;
        }

        public void setDescribed(String described) {
            this.described = described;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }
    }
}
