/*
 * Lays out its children side by side in one row and slides them by scrolling its own content
 * sideways: scrollX 0 is closed, and scrollX equal to the menu width is fully open. The row's own
 * methods are package-private and are driven by the nested listener. That listener picks the row
 * under the finger on ACTION_DOWN, takes the gesture once a sideways drag passes the touch slop,
 * and settles the row when the finger lifts. A Scroller animates open and close through
 * computeScroll, while finger drags set the scroll position directly.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row that slides left to uncover a menu (e.g. a delete button). The first child is the row
 * content and fills the width; the other children are the menu, laid out to its right. The
 * dragging is done by OnSwipeItemTouchListener, added to the RecyclerView that holds the rows.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Animates open and close; drags stop it first, so the two never fight over scrollX.
     */
    private final Scroller mScroller;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children there is no content to copy a size from, so the default ViewGroup
        // measuring is used.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        // The first pass gets the content's natural size under the parent's specs, and that size
        // decides the row's size.
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        // resolveSize takes the spec size under EXACTLY and the smaller of the two under AT_MOST.
        int width = resolveSize(main.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        // The second pass makes the content fill the row exactly, so it covers the full width
        // while the row is closed.
        main.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // An UNSPECIFIED parent spec turns a fixed layout width into an exact one and lets
            // other widths measure at the child's natural size.
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    menu.getLayoutParams().width);
            // Menu children get the content height, so they line up with the row.
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed one after another starting at the content's left, so the menu lies
        // past the row's right edge until scrollX shifts everything left.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Example: a 1080px row with two 200px menu buttons lays them out at 1080–1280 and
            // 1280–1480; fully open is scrollX 400.
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Total width of the menu children.
     */
    int getMenuWidth() {
        // Uses measured widths, so the result is valid only after a measure pass; GONE children
        // are skipped, as onLayout skips them.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    boolean isOpen() {
        // Any leftward offset counts, so a row that is partly dragged or still animating reports
        // open.
        return getScrollX() > 0;
    }

    void open() {
        smoothScrollTo(getMenuWidth());
    }

    void close() {
        smoothScrollTo(0);
    }

    /**
     * Follows a finger drag of dx pixels, kept between closed and fully open.
     */
    void dragBy(int dx) {
        // A rightward move (positive dx) lowers scrollX and closes the row. Example: menu 400 and
        // scrollX 100; a 50px move left (dx −50) gives 150, and a later 300px move right would
        // give −150, which is clamped to 0.
        int x = Math.max(0, Math.min(getMenuWidth(), getScrollX() - dx));
        // Stops any running animation first, or computeScroll would pull the row back toward the
        // animation's position on the next frame.
        mScroller.forceFinished(true);
        scrollTo(x, 0);
    }

    private void smoothScrollTo(int x) {
        mScroller.forceFinished(true);
        // Starts from the current position and covers the remaining distance, using the Scroller's
        // default duration.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        // The redraw calls computeScroll, which steps the animation.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current x and asks for another frame until the
        // Scroller reports that it has finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /**
     * Drags the SwipeItemLayout rows of a RecyclerView: a sideways drag opens or closes the row
     * under the finger, and a touch anywhere closes a row that is open.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * How far the finger must move before a drag counts, scaled for the screen.
         */
        private final int mTouchSlop;
        /**
         * Row the current gesture acts on; null when the touch did not start on a row with a
         * SwipeItemLayout, and after the gesture ends.
         */
        private SwipeItemLayout mCaptured;
        private boolean mDragging;
        /**
         * Set when ACTION_DOWN only closes an open row; the rest of that gesture then moves
         * nothing.
         */
        private boolean mIgnoreGesture;
        /**
         * mLastX is the x of the previous drag step, so each move passes only its own delta to
         * dragBy.
         */
        private float mDownX, mDownY, mLastX;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = x;
                    mDownY = y;
                    mLastX = x;
                    mDragging = false;
                    mIgnoreGesture = false;
                    // Searches the row under the finger and its descendants; a touch between rows,
                    // where no child is found, gives null.
                    mCaptured = findSwipeItem(rv.findChildViewUnder(x, y));
                    // Another open row closes and swallows this gesture.
                    for (int i = 0; i < rv.getChildCount(); i++) {
                        SwipeItemLayout item = findSwipeItem(rv.getChildAt(i));
                        // The captured row is skipped here and handled by the check below.
                        if (item != null && item != mCaptured && item.isOpen()) {
                            item.close();
                            mIgnoreGesture = true;
                        }
                    }
                    // A touch on the content of the open row closes it; a touch on its menu goes
                    // through to the menu.
                    if (mCaptured != null && mCaptured.isOpen()) {
                        // Converts the touch x from RecyclerView coordinates to the row's own
                        // coordinates by taking away the row's left and the lefts of any views
                        // that wrap it.
                        float xInItem = x - mCaptured.getLeft() - offsetLeft(rv, mCaptured);
                        // The visible content ends where the uncovered menu begins. Example: width
                        // 1080 and scrollX 400 put the menu's left edge at 680; a touch at 300
                        // closes the row, and a touch at 800 lands on the menu and reaches its
                        // buttons.
                        if (xInItem < mCaptured.getWidth() - mCaptured.getScrollX()) {
                            mCaptured.close();
                            mIgnoreGesture = true;
                        }
                    }
                    // Returning true takes the whole gesture, so the rows' own views get a cancel
                    // and no click; false lets the touch reach the row.
                    return mIgnoreGesture;
                case MotionEvent.ACTION_MOVE:
                    if (mCaptured != null && !mDragging) {
                        float dx = x - mDownX;
                        float dy = y - mDownY;
                        // The drag must pass the slop and be more sideways than vertical, so
                        // vertical swipes are left to the list's own scrolling.
                        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                            mDragging = true;
                            // Deltas start again from here, so the distance already travelled
                            // through the slop does not make the row jump.
                            mLastX = x;
                            if (rv.getParent() != null) {
                                // Keeps the RecyclerView's parents from taking the gesture while
                                // the row is dragged.
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            // Once this returns true, the RecyclerView sends the rest of the
                            // gesture to onTouchEvent.
                            return true;
                        }
                    }
                    // Moves that have not yet become a drag are left to the RecyclerView.
                    return false;
                default:
                    // Up, cancel and any other action seen here forget the captured row; a drag
                    // that started is settled in onTouchEvent, not here.
                    mCaptured = null;
                    mDragging = false;
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Nothing moves when ACTION_DOWN only closed a row or when no row was under the
            // finger.
            if (mIgnoreGesture || mCaptured == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Passes the movement since the previous event; a leftward move is negative
                    // and opens the row further.
                    mCaptured.dragBy((int) (e.getX() - mLastX));
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Settles on the nearer end.
                    if (mCaptured.getScrollX() > mCaptured.getMenuWidth() / 2) {
                        // Example: with a 400px menu, a release at scrollX 250 opens the row
                        // fully; at 200 or less it closes.
                        mCaptured.open();
                    } else {
                        mCaptured.close();
                    }
                    // Clears the gesture, so the next ACTION_DOWN starts fresh.
                    mCaptured = null;
                    mDragging = false;
                    break;
                default:
                    break;
            }
        }

        /**
         * The listener keeps no state that depends on a child's request, so there is nothing to
         * do.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * The row itself or the first SwipeItemLayout inside it.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            // Depth-first: checks the view itself, then each child in order, and returns the first
            // match.
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            // A null view also ends here, since instanceof is false for null.
            return null;
        }

        /**
         * Left of the item's parent chain inside the RecyclerView (0 when the item is the row).
         */
        private static int offsetLeft(RecyclerView rv, View item) {
            int left = 0;
            View parent = (View) item.getParent();
            // Adds up the lefts of the views between the item and the RecyclerView; the item's own
            // left is added by the caller.
            while (parent != null && parent != rv) {
                left += parent.getLeft();
                // Stops when a parent is not a View, so the loop ends even if rv is not an
                // ancestor of the item.
                parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
            }
            return left;
        }
    }
}
