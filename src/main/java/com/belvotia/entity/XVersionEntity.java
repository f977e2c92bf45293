/*
 * Carries the result of a version check: a string isNeed code, a description, a url and a version
 * string. isNeed is compared as text, so "2".equals(isNeed) is the safe form of the test, and a
 * null isNeed matches no code and reads as none of the three states.
 */
package com.belvotia.entity;

public class XVersionEntity {
    /**
     * "0" 强制更新, "1" 已是最新, "2" 需要更新
     */
    private String isNeed;
    private String description;
    private String url;
    private String version;

    public String getIsNeed() {
        return isNeed;
    }

    public void setIsNeed(String isNeed) {
        this.isNeed = isNeed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
