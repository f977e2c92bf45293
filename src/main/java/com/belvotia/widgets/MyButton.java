/*
 * Plain Button subclass that only forwards the constructor, so it looks and behaves like Button;
 * callers add the click handling.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Music buttons of the contest screens (bofang, yinyue_button); the screens only set click
 * listeners on them.
 */
public class MyButton extends Button {

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
