/*
 * Bean holding one sign time string, set and read through its accessors.
 */
package com.belvotia.entity;

public class SignEntity {
    /**
     * yyyyMMdd...
     */
    private String signTime;

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
