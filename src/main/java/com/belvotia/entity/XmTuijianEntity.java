/*
 * Wraps one count held as a String, which is null until set and must be parsed before any
 * arithmetic.
 */
package com.belvotia.entity;

public class XmTuijianEntity {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
