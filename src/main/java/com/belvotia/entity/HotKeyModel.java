/*
 * Pairs an int count with a HotSearchModel list; nothing here keeps count equal to
 * hotkeyword.size(), and the list stays null until set.
 */
package com.belvotia.entity;

import java.util.List;

public class HotKeyModel {

    private int count;
    private List<HotSearchModel> hotkeyword;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HotSearchModel> getHotkeyword() {
        return hotkeyword;
    }

    public void setHotkeyword(List<HotSearchModel> hotkeyword) {
        this.hotkeyword = hotkeyword;
    }
}
