/*
 * Wraps a single int state field, which reads 0 until setState is called.
 */
package com.belvotia.entity;

public class XmHualangEntity {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
