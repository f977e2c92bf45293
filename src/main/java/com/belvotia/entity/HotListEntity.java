/*
 * Wraps a list of HotEntity items in result; the list is stored and returned as given, so it stays
 * null until set.
 */
package com.belvotia.entity;

import java.util.List;

public class HotListEntity {
    private List<HotEntity> result;

    public List<HotEntity> getResult() {
        return result;
    }

    public void setResult(List<HotEntity> result) {
        this.result = result;
    }
}
