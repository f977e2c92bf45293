/*
 * Draws the image clipped to a rounded rectangle that covers the whole view, with the 8dp corner
 * radius turned into pixels once. onDraw rebuilds the clip path from the current size on every
 * frame, so a resize needs no extra call.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Goods pictures of the shop lists (yuanjiao: rounded corners). The picture is drawn clipped to a rectangle with 8dp rounded corners.
 */
public class YuanJiaoImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public YuanJiaoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, for example 16px at density 2.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
