// Stand-in for the aigestudio DatePicker: draws the month given to setDate as a grid, circles today when asked, and lets the DPDecor draw on the dates DPCManager lists (this stand-in has no festival or holiday data).
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;

/**
 * The library's picker lets the user swipe between months. This View handles no touches, so the
 * month shown changes only through setDate.
 */
public class DatePicker extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint decorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect decorRect = new Rect();
    private int year;
    private int month;
    private boolean festivalDisplay;
    private boolean todayDisplay;
    private boolean holidayDisplay;
    private boolean deferredDisplay;
    private DPMode mode = DPMode.NONE;
    private DPDecor decor;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
    }

    /** The month to show (month 1-12). */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    /** Kept; there is no festival data here to show. */
    public void setFestivalDisplay(boolean display) {
        this.festivalDisplay = display;
    }

    public void setTodayDisplay(boolean display) {
        this.todayDisplay = display;
        invalidate();
    }

    /** Kept; there is no holiday data here to show. */
    public void setHolidayDisplay(boolean display) {
        this.holidayDisplay = display;
    }

    /** Kept; there is no data on moved working days here to show. */
    public void setDeferredDisplay(boolean display) {
        this.deferredDisplay = display;
    }

    public void setMode(DPMode mode) {
        // Stored but never read in this stub, which selects no date in any mode. The library lets
        // the user pick dates in SINGLE or MULTIPLE mode.
        this.mode = mode;
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.round(320 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 8 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar shown = Calendar.getInstance();
        shown.clear();
        shown.set(year, month - 1, 1);
        int shownYear = shown.get(Calendar.YEAR);
        int shownMonth = shown.get(Calendar.MONTH) + 1;
        int offset = shown.get(Calendar.DAY_OF_WEEK) - 1;
        int days = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();

        float cell = getWidth() / 7f;
        float rowHeight = getHeight() / 8f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(rowHeight * 0.4f);
        paint.setColor(0xFF333333);
        canvas.drawText(shownYear + "-" + shownMonth, getWidth() / 2f, rowHeight * 0.65f, paint);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * (i + 0.5f), rowHeight * 1.65f, paint);
        }
        DPCManager manager = DPCManager.getInstance();
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            int left = Math.round(cell * (index % 7));
            int top = Math.round(rowHeight * (index / 7 + 2));
            int right = Math.round(cell * (index % 7 + 1));
            int bottom = Math.round(rowHeight * (index / 7 + 3));
            String date = shownYear + "-" + shownMonth + "-" + day;
            if (decor != null && manager.getDecorTL().contains(date)) {
                decorRect.set(left, top, (left + right) / 2, (top + bottom) / 2);
                decorPaint.reset();
                decor.drawDecorTL(canvas, decorRect, decorPaint, date);
            }
            if (decor != null && manager.getDecorTR().contains(date)) {
                decorRect.set((left + right) / 2, top, right, (top + bottom) / 2);
                decorPaint.reset();
                decor.drawDecorTR(canvas, decorRect, decorPaint, date);
            }
            boolean isToday = todayDisplay && today.get(Calendar.YEAR) == shownYear
                    && today.get(Calendar.MONTH) + 1 == shownMonth && today.get(Calendar.DAY_OF_MONTH) == day;
            float cx = (left + right) / 2f;
            float cy = (top + bottom) / 2f;
            if (isToday) {
                paint.setColor(0xFFFF6A3D);
                canvas.drawCircle(cx, cy, Math.min(cell, rowHeight) * 0.42f, paint);
            }
            paint.setColor(isToday ? 0xFFFFFFFF : 0xFF333333);
            canvas.drawText(String.valueOf(day), cx, cy + paint.getTextSize() * 0.35f, paint);
        }
    }
}
