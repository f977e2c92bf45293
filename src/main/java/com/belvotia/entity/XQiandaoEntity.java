/*
 * Holds a single signAward value as a string; it is not parsed and stays null until set.
 */
package com.belvotia.entity;

public class XQiandaoEntity {
    private String signAward;

    public String getSignAward() {
        return signAward;
    }

    public void setSignAward(String signAward) {
        this.signAward = signAward;
    }
}
