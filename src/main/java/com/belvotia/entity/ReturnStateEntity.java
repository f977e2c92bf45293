/*
 * Describes one step of a return with a name, an int state and an int type, plus three booleans
 * before, now and after that all start false. The class does not keep these flags mutually
 * exclusive; any such rule lies with the code that sets them.
 */
package com.belvotia.entity;

public class ReturnStateEntity {
    private String name;
    private int state;
    private int type;
    /**
     * Each flag has its own setter, so setting now to true leaves before and after as they were.
     */
    private boolean before;
    private boolean now;
    private boolean after;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBefore() {
        return before;
    }

    public void setBefore(boolean before) {
        this.before = before;
    }

    public boolean isNow() {
        return now;
    }

    public void setNow(boolean now) {
        this.now = now;
    }

    public boolean isAfter() {
        return after;
    }

    public void setAfter(boolean after) {
        this.after = after;
    }
}
