/*
 * Pairs one value of any type T with an int dataType; getT returns the value with no cast or
 * check, and dataType reads 0 until set, so an item never given a type shares the type of items
 * set to 0.
 */
package com.belvotia.entity;

/**
 * One row of a multi-type list: the item itself and the view type it is shown with.
 */
public class XRecycleViewItemData<T> {
    private T t;
    private int dataType;

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
