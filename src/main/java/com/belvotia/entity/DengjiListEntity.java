/*
 * Row model for a level list: three boolean flags and two int resource values with plain
 * accessors. The setters drop the is prefix (setLock for isLock), so a bean tool sees the
 * properties as lock, level and first.
 */
package com.belvotia.entity;

/**
 * 对象说明：等级列表
 **/

public class DengjiListEntity {
    /**
     * 是否已经解锁
     */
    private boolean isLock;

    /**
     * 是否是等级标识要显示  比如1级这些
     */
    private boolean isLevel;

    /**
     * Defaults to false, as do isLock and isLevel, until the matching setter runs.
     */
    private boolean isFirst;

    /**
     * 等级的资源
     */
    private int dengjiResource;

    /**
     * 等级
     */
    private int levelResource;

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public int getDengjiResource() {
        return dengjiResource;
    }

    public void setDengjiResource(int dengjiResource) {
        this.dengjiResource = dengjiResource;
    }

    public int getLevelResource() {
        return levelResource;
    }

    public void setLevelResource(int levelResource) {
        this.levelResource = levelResource;
    }

    public boolean isLevel() {
        return isLevel;
    }

    public void setLevel(boolean level) {
        isLevel = level;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
