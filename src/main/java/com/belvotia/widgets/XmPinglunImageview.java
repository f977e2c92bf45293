/*
 * Clips an ImageView's picture to a circle that is rebuilt from the current size on every draw.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round head image of the comment rows. The picture is drawn clipped to the largest circle centred in the view.
 */
public class XmPinglunImageview extends ImageView {

    private final Path mClipPath = new Path();

    public XmPinglunImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // A 60×90 view gets a circle of radius 30 centred at (30, 45), so the top and bottom
        // strips are cut.
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
