/*
 * Pairs a name string with an int state; both are plain fields with no checks, so state reads 0
 * until it is set.
 */
package com.belvotia.entity;

public class XmHuodongEntity {
    private String name;
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
