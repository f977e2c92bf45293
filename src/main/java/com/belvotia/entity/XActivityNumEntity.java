/*
 * Holds one int id, which reads 0 until it is set.
 */
package com.belvotia.entity;

public class XActivityNumEntity {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
