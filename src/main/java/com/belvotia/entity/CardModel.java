/*
 * Pairs a Coupon list with a GiveUserModel list; each is stored by reference as given and stays
 * null until its setter runs.
 */
package com.belvotia.entity;

import java.util.List;

/**
 * 卡券列表
 * */

public class CardModel {
    private List<Coupon> cons;
    private List<GiveUserModel> users;

    public List<Coupon> getCons() {
        return cons;
    }

    public void setCons(List<Coupon> cons) {
        this.cons = cons;
    }

    public List<GiveUserModel> getUsers() {
        return users;
    }

    public void setUsers(List<GiveUserModel> users) {
        this.users = users;
    }
}
