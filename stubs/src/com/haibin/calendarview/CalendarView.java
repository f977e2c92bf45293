// Stand-in for the haibin CalendarView: draws one month (today's, kept inside the set range) as a grid, with the scheme dates marked.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Calendar> schemes = new ArrayList<>();
    private int minYear = Integer.MIN_VALUE;
    private int minYearMonth = 1;
    private int maxYear = Integer.MAX_VALUE;
    private int maxYearMonth = 12;
    private int schemeColor = 0xFFFF6A3D;
    private int schemeTextColor = 0xFFFFFFFF;
    private int textColor = 0xFF333333;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The months that can be shown, from minYear/minYearMonth to maxYear/maxYearMonth (months 1-12). */
    public void setRange(int minYear, int minYearMonth, int maxYear, int maxYearMonth) {
        this.minYear = minYear;
        this.minYearMonth = minYearMonth;
        this.maxYear = maxYear;
        this.maxYearMonth = maxYearMonth;
        invalidate();
    }

    /** The dates to mark. */
    public void setSchemeDate(List<Calendar> dates) {
        schemes.clear();
        if (dates != null) {
            schemes.addAll(dates);
        }
        invalidate();
    }

    /** The mark colour, the text colour on a mark, and the colour behind the month. */
    public void setSchemeColor(int schemeColor, int schemeTextColor, int backgroundColor) {
        this.schemeColor = schemeColor;
        this.schemeTextColor = schemeTextColor;
        setBackgroundColor(backgroundColor);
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
        // Only one month is ever drawn: the current month, held inside the set range, with no way
        // to move to another month; haibin's CalendarView lets the user swipe between the months
        // of the range.
        java.util.Calendar shown = java.util.Calendar.getInstance();
        int ym = shown.get(java.util.Calendar.YEAR) * 12 + shown.get(java.util.Calendar.MONTH);
        if (minYear != Integer.MIN_VALUE) {
            ym = Math.max(ym, minYear * 12 + minYearMonth - 1);
        }
        if (maxYear != Integer.MAX_VALUE) {
            ym = Math.min(ym, maxYear * 12 + maxYearMonth - 1);
        }
        int year = ym / 12;
        int month = ym % 12 + 1;
        shown.clear();
        shown.set(year, month - 1, 1);
        int offset = shown.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);

        float cell = getWidth() / 7f;
        float rowHeight = getHeight() / 8f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(rowHeight * 0.4f);
        paint.setColor(textColor);
        canvas.drawText(year + "年" + month + "月", getWidth() / 2f, rowHeight * 0.65f, paint);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * (i + 0.5f), rowHeight * 1.65f, paint);
        }
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = cell * (index % 7 + 0.5f);
            float cy = rowHeight * (index / 7 + 2.5f);
            boolean marked = isScheme(year, month, day);
            if (marked) {
                paint.setColor(schemeColor);
                canvas.drawCircle(cx, cy, Math.min(cell, rowHeight) * 0.42f, paint);
            }
            paint.setColor(marked ? schemeTextColor : textColor);
            canvas.drawText(String.valueOf(day), cx, cy + paint.getTextSize() * 0.35f, paint);
        }
    }

    private boolean isScheme(int year, int month, int day) {
        for (Calendar c : schemes) {
            if (c.getYear() == year && c.getMonth() == month && c.getDay() == day) {
                return true;
            }
        }
        return false;
    }
}
