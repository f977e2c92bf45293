/*
 * Wraps one list of GoodSubject items, stored and returned by reference and null until set.
 */
package com.belvotia.entity;

import java.util.List;

/**
 * 精彩题库界面实体
 */

public class WonderfulSubject {

    private List<GoodSubject> list;

    public List<GoodSubject> getList() {
        return list;
    }

    public void setList(List<GoodSubject> list) {
        this.list = list;
    }
}
