/*
 * Holds one avatar string, which the getter returns exactly as the setter stored it; null stays
 * null.
 */
package com.belvotia.entity;

/**
 * One user who liked a hot topic, shown as a head in the like grid.
 */
public class HotHeadEntity {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
