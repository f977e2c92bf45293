/*
 * Holds one choice of a list: a count kept as text, a drawable resource id and a selected flag.
 * select starts false and imgResource 0 until set.
 */
package com.belvotia.entity;

public class DashangEntity {
    private String dashangCount;
    private int imgResource;
    private boolean select;

    public String getDashangCount() {
        return dashangCount;
    }

    public void setDashangCount(String dashangCount) {
        this.dashangCount = dashangCount;
    }

    public int getImgResource() {
        return imgResource;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
