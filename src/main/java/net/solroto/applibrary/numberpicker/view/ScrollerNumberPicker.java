/*
 * Draws the items as fixed-height rows around the view's vertical center, and scrollY decides
 * which item sits between the two lines. onTouchEvent turns drags into changes of scrollY and
 * hands a release to the Scroller, either as a fling or, through settle, as a short snap onto the
 * nearest item. computeScroll advances scrollY on every frame and, when a fling stops, chains into
 * settle. reportSelecting fires as the middle item changes, and reportEnd fires when the motion
 * rests on an item other than the one that was in the middle at touch-down.
 */
package net.solroto.applibrary.numberpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 滚轮选择器：竖直排列的一列文字，拖动或快速滑动后停在最近的一项，中间两条线之间的是选中项。
 */
public class ScrollerNumberPicker extends View {

    /**
     * 同时显示的行数
     */
    private static final int SHOW_COUNT = 5;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int NORMAL_TEXT_SP = 14;
    private static final int SELECTED_TEXT_SP = 16;
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFDDDDDD;
    private static final int SETTLE_DURATION = 200;

    public interface OnSelectListener {
        /**
         * The wheel came to rest on another item.
         */
        void endSelect(int id, String text);

        /**
         * The item in the middle changed while the wheel moves.
         */
        void selecting(int id, String text);
    }

    private ArrayList<String> data = new ArrayList<String>();
    /**
     * Scroll position in pixels: item i is in the middle at i * itemHeight.
     */
    private float scrollY = 0;
    private float itemHeight;
    private float normalTextSize;
    private float selectedTextSize;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnSelectListener onSelectListener;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * True while the Scroller runs a snap started by settle, and false while it runs a fling.
     * computeScroll uses it to choose between reporting the end and starting a snap.
     */
    private boolean settling;
    /**
     * Item in the middle when the finger went down.
     */
    private int startIndex;
    /**
     * The index last passed to selecting, so each change is reported once; -1 makes the next check
     * report.
     */
    private int lastReportedIndex = -1;

    public ScrollerNumberPicker(Context context) {
        super(context);
        init(context);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Pixel sizes are worked out once: at density 3 a row is 120px. The text sizes follow the
        // user's font scale through scaledDensity.
        itemHeight = ITEM_HEIGHT_DP * density;
        normalTextSize = NORMAL_TEXT_SP * scaledDensity;
        selectedTextSize = SELECTED_TEXT_SP * scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1f, density));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Replaces the texts. The wheel keeps its index when the new list is long enough, otherwise
     * it moves to the last item. No listener is called.
     */
    public void setData(ArrayList<String> data) {
        // A null list becomes an empty one. Any other list is stored by reference, so later
        // changes to it change what is drawn.
        this.data = data == null ? new ArrayList<String>() : data;
        stopMotion();
        // getSelected already reads the new list. An old index of 7 on a new list of 3 items
        // becomes 2. An empty list gives -1, which clampIndex turns into 0.
        scrollY = indexToScroll(clampIndex(getSelected()));
        lastReportedIndex = -1;
        invalidate();
    }

    /**
     * Puts the item at index in the middle (an index outside the list goes to the nearest end).
     * No listener is called.
     */
    public void setDefault(int index) {
        stopMotion();
        scrollY = indexToScroll(clampIndex(index));
        lastReportedIndex = -1;
        invalidate();
    }

    /**
     * @return index of the item in the middle, -1 when there are no items
     */
    public int getSelected() {
        if (data.isEmpty()) {
            return -1;
        }
        // Rounds to the nearest row: with 120px rows, a scrollY of 190 gives 1.58, so item 2 is
        // selected.
        return clampIndex(Math.round(scrollY / itemHeight));
    }

    /**
     * @return text of the item in the middle, "" when there are no items
     */
    public String getSelectedText() {
        int index = getSelected();
        return index < 0 ? "" : data.get(index);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private int clampIndex(int index) {
        if (index < 0 || data.isEmpty()) {
            return 0;
        }
        return Math.min(index, data.size() - 1);
    }

    private float indexToScroll(int index) {
        return index * itemHeight;
    }

    private float maxScroll() {
        // The scroll position of the last item, 0 for zero or one item; with 5 items of 120px it
        // is 480.
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private void stopMotion() {
        // Stops any fling or snap without a report, because computeScrollOffset returns false once
        // the scroller has been aborted.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        settling = false;
        dragging = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five rows plus the vertical padding, for example 600px with 120px rows.
        // resolveSize lets an exact or smaller limit from the parent win.
        int wanted = getPaddingTop() + getPaddingBottom() + Math.round(SHOW_COUNT * itemHeight);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();

        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2, getWidth() - getPaddingRight(),
                centerY - itemHeight / 2, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2, getWidth() - getPaddingRight(),
                centerY + itemHeight / 2, linePaint);

        int selected = getSelected();
        for (int i = 0; i < data.size(); i++) {
            // Item i is exactly centered when scrollY equals i * itemHeight. Rows lying more than
            // one row outside the view are skipped.
            float y = centerY + i * itemHeight - scrollY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            String text = data.get(i);
            // Distance from the center in units of 2.5 rows, capped at 1. Alpha falls from 255 at
            // the center to 194 one row away, and to 102 from 2.5 rows on.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (SHOW_COUNT / 2f)));
            float size = i == selected ? selectedTextSize : normalTextSize;
            textPaint.setTextSize(size);
            float textWidth = textPaint.measureText(text);
            // Text wider than the padded width is scaled down in proportion until it just fits.
            // The textWidth > 0 test avoids dividing by zero.
            if (textWidth > available && textWidth > 0) {
                textPaint.setTextSize(size * available / textWidth);
            }
            int color = i == selected ? SELECTED_COLOR : NORMAL_COLOR;
            int alpha = Math.round(255 * (1f - 0.6f * distance));
            textPaint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifts the baseline by half of ascent plus descent. Because ascent is negative, this
            // centers the glyphs vertically on y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when the view is disabled or the list is empty leaves the whole gesture
        // to other views.
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopMotion();
                // Remembers the middle item at touch-down for two reasons: reportEnd only reports
                // when the gesture ends on a different item, and selecting is not fired for this
                // item.
                startIndex = getSelected();
                lastReportedIndex = startIndex;
                downY = event.getY();
                lastY = downY;
                if (getParent() != null) {
                    // Keeps an enclosing scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Dragging starts only once the finger passes the touch slop. lastY is reset at
                // that moment so the slop distance does not make the wheel jump.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastY = y;
                }
                if (dragging) {
                    // Moving the finger down lowers scrollY, which brings earlier items to the
                    // middle. The result is kept between 0 and maxScroll.
                    scrollY = Math.max(0, Math.min(maxScroll(), scrollY - (y - lastY)));
                    lastY = y;
                    reportSelecting();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum. The tracker is
                // recycled here, and the next event obtains a new one.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                boolean moved = dragging;
                dragging = false;
                // Only a drag released faster than the minimum fling speed starts a fling; a tap
                // or a slow release snaps at once. The velocity is negated because scrolling moves
                // against the finger.
                if (moved && Math.abs(velocityY) > minFlingVelocity) {
                    scroller.fling(0, Math.round(scrollY), 0, Math.round(-velocityY), 0, 0, 0,
                            Math.round(maxScroll()));
                    // false marks this run as a fling, so when it ends computeScroll calls settle
                    // instead of reporting.
                    settling = false;
                    invalidate();
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            reportSelecting();
            // A fling can stop at any pixel, so a snap follows it, and only the end of the snap
            // reports.
            if (scroller.isFinished()) {
                if (settling) {
                    settling = false;
                    reportEnd();
                } else {
                    settle();
                }
            }
            invalidate();
        }
    }

    /**
     * Moves to the nearest item, then reports the end of the motion.
     */
    private void settle() {
        float target = indexToScroll(getSelected());
        // Within half a pixel the wheel counts as aligned: it snaps in place and reports at once,
        // as after a tap with no drag.
        if (Math.abs(target - scrollY) < 0.5f) {
            scrollY = target;
            settling = false;
            reportEnd();
            invalidate();
            return;
        }
        settling = true;
        // Positions are rounded to whole pixels, so the snap ends within half a pixel of the
        // target, which still rounds to the same item.
        scroller.startScroll(0, Math.round(scrollY), 0, Math.round(target - scrollY), SETTLE_DURATION);
        invalidate();
    }

    private void reportSelecting() {
        int index = getSelected();
        if (index != lastReportedIndex) {
            lastReportedIndex = index;
            if (onSelectListener != null && index >= 0) {
                onSelectListener.selecting(index, data.get(index));
            }
        }
    }

    private void reportEnd() {
        int index = getSelected();
        // startIndex moves to the reported item, so a second reportEnd on the same item reports
        // nothing. For example, touch-down on item 2 and rest on item 4 reports endSelect(4) once.
        if (index >= 0 && index != startIndex) {
            startIndex = index;
            if (onSelectListener != null) {
                onSelectListener.endSelect(index, data.get(index));
            }
        }
    }
}
