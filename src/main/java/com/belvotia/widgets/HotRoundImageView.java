/*
 * Draws an ImageView's picture inside a rounded-rectangle clip. The radius is fixed in pixels when
 * the view is built. The clip path is rebuilt on every draw from the current size, so it follows
 * any resize.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Cover picture of the daily hot topic. The picture is drawn clipped to a rectangle with 6dp rounded corners.
 */
public class HotRoundImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public HotRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 6dp to pixels once; on a screen with density 3.0 the corner radius is 18px.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save and restore bracket the clip, so only super.onDraw is clipped and later drawing on
        // the same canvas is not.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
