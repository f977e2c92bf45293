/*
 * Wraps the single int is_client with a getter and setter; a new instance reads 0.
 */
package com.belvotia.entity;

/**
 * 是否是运营管理
 */

public class IsManager {

    /**
     * "is_client":-1//是否是运营 is_client==1是平台，反之不是平台
     */
    private int is_client;

    public int getIs_client() {
        return is_client;
    }

    public void setIs_client(int is_client) {
        this.is_client = is_client;
    }
}
