/*
 * ListView whose onMeasure swaps the height spec for a very large AT_MOST bound, so it measures
 * tall enough for all its rows inside a scrolling parent.
 */
package com.belvotia.calender.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @对象作用：自适应高度,解决了scrollview中嵌套listview高度仅仅显示第一条的问题
 */
public class ListViewInScroView extends ListView {

    public ListViewInScroView(Context context) {
        super(context);
    }

    public ListViewInScroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInScroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size out of the spec's two mode bits.
        int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
