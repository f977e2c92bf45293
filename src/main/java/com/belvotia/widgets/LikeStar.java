/*
 * Adds nothing to ImageView: it only passes the context and layout attributes to the super
 * constructor.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Like image in the bottom bar of the hot-topic detail (zan_img).
 */
public class LikeStar extends ImageView {

    public LikeStar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
