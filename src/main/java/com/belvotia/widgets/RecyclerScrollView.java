/*
 * A NestedScrollView that takes over a touch gesture once the finger has moved vertically farther
 * than the system touch slop. Each constructor reads the scaled slop from ViewConfiguration.
 * ACTION_DOWN records the raw Y, and each later ACTION_MOVE is compared against it, so the scroll
 * view itself scrolls instead of a nested child.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class RecyclerScrollView  extends NestedScrollView {
	  /**
	   * Scaled touch slop in pixels; moves of this distance or less are not intercepted here.
	   */
	  private int slop;
	    /**
	     * Raw screen Y of the last ACTION_DOWN, truncated to int.
	     */
	    private int touch;

	    public RecyclerScrollView(Context context) {
	        super(context);
	        setSlop(context);
	    }

		public RecyclerScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
			setSlop(context);
		}

		public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			setSlop(context);
		}

	    @Override
	    public boolean onInterceptTouchEvent(MotionEvent ev) {
	        // take over vertical drags that exceed the touch slop
	        switch (ev.getAction()) {
	            case MotionEvent.ACTION_MOVE:
	                // Example: slop 24, down at 500, move to 530 gives 30 > 24, so the gesture is
	                // intercepted.
	                if (Math.abs((int) ev.getRawY() - touch) > slop) {
	                    return true;
	                }
	                break;
	            case MotionEvent.ACTION_DOWN:
	                touch = (int) ev.getRawY();
	                break;
	        }
	        // Other actions and small moves fall through to NestedScrollView's own interception
	        // logic.
	        return super.onInterceptTouchEvent(ev);
	    }

	    private void setSlop(Context context) {
	        ViewConfiguration conf = ViewConfiguration.get(context);
	        slop = conf.getScaledTouchSlop();
	    }
	}
