/*
 * Holds a single attentState String, null until set and not checked.
 */
package com.belvotia.entity;

public class XguanzhuEntity {
    private String attentState;

    public String getAttentState() {
        return attentState;
    }

    public void setAttentState(String attentState) {
        this.attentState = attentState;
    }
}
