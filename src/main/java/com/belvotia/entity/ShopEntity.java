/*
 * A Serializable wrapper around one list of XzahuopuEntity.ResultBean items, stored and returned
 * by reference and null until set.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class ShopEntity implements Serializable {

    /**
     * Serializing this object also serializes the list, so the list and its elements must
     * themselves be serializable when that happens.
     */
    private List<XzahuopuEntity.ResultBean> shopList;

    public List<XzahuopuEntity.ResultBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<XzahuopuEntity.ResultBean> shopList) {
        this.shopList = shopList;
    }
}
