/*
 * Plain holder read by XDengjiRudeAdapter; content is null and over false until set.
 */
package com.belvotia.entity;

/**
 * One task row of the level page: its text and whether it is done.
 */
public class DengjiEntity {
    private String content;
    private boolean over;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }
}
