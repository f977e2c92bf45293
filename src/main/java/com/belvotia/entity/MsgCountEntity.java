/*
 * Pairs an int count, which defaults to 0, with a String newest, which stays null until set;
 * neither value is checked.
 */
package com.belvotia.entity;

public class MsgCountEntity {

    private int count;
    private String newest;

    public String getNewest() {
        return newest;
    }

    public void setNewest(String newest) {
        this.newest = newest;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
