/*
 * A ScrollView that intercepts a touch gesture once the finger moves vertically beyond the system
 * touch slop. The constructors load the scaled slop, ACTION_DOWN stores the raw Y, and each
 * ACTION_MOVE compares against it, so this view scrolls rather than a child.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class SHopScrollView extends ScrollView{

	  private int slop;
	    /**
	     * Raw screen Y of the last ACTION_DOWN, as an int.
	     */
	    private int touch;

	public SHopScrollView(Context context) {
		super(context);
		setSlop(context);
	}

	public SHopScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSlop(context);
	}

	public SHopScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setSlop(context);
	}
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // take over vertical drags that exceed the touch slop
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: slop 16, down at 300, move to 310 gives 10, which is not above 16, so
                // there is no intercept yet.
                if (Math.abs((int) ev.getRawY() - touch) > slop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touch = (int) ev.getRawY();
                break;
        }
        // Other actions, and moves within the slop, use ScrollView's default interception.
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        ViewConfiguration conf = ViewConfiguration.get(context);
        slop = conf.getScaledTouchSlop();
    }
}
