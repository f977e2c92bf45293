/*
 * RecyclerView that reports the full height of its content instead of scrolling its own items.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView nested in a list row: it measures itself tall enough for all its items, so the
 * outer list scrolls instead of this one.
 */
public class PWRecyclerView extends RecyclerView {

    public PWRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's height limit with AT_MOST and a very large size, so the layout
        // manager lays out every item; Integer.MAX_VALUE >> 2 stays inside the size bits of a
        // MeasureSpec. The width spec passes through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
