/*
 * Draws one month as a grid without child views. Row 0 holds the weekday titles, each following
 * row holds one week, and day 1 sits in the column of its weekday. onMeasure asks for 40dp per
 * row, onDraw splits the actual size into seven columns and equal rows, and the day given to
 * setThisday gets a filled circle and a different text colour.
 */
package com.belvotia.signcalender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.belvotia.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 签到月历：一个月的日期格子，首行是星期（从周日开始），setThisday 的那一天画圆圈标出。
 */
public class SignCalendar extends View {

    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int DEFAULT_ROW_HEIGHT = 40;

    /**
     * 第一天所在的月份
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Null means no day is marked.
     */
    private Date thisday;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dayColor;
    private final int weekColor;
    private final int markTextColor;

    /**
     * @param date any day of the month to show
     */
    public SignCalendar(Context context, Date date) {
        super(context);
        month.setTime(date);
        // Moving to day 1 lets DAY_OF_WEEK give the starting column and getActualMaximum give the
        // month length.
        month.set(Calendar.DAY_OF_MONTH, 1);
        dayColor = context.getResources().getColor(R.color.pinglunneirong);
        weekColor = context.getResources().getColor(R.color.pingluncome);
        markTextColor = context.getResources().getColor(R.color.qiandao_bg);
        markPaint.setColor(context.getResources().getColor(R.color.qiandao_callenderbg));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Marks this day when it lies in the month shown.
     */
    public void setThisday(Date thisday) {
        this.thisday = thisday;
        invalidate();
    }

    private int rowCount() {
        // A 31-day month whose first day is a Wednesday has firstColumn 3 and needs (3 + 31 + 6) /
        // 7 = 5 week rows, so 6 rows counting the title row.
        int firstColumn = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // the week title row plus the weeks of the month
        return 1 + (firstColumn + days + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // At density 2 a row is 80px, so six rows ask for 480px plus padding; resolveSize keeps
        // that within an AT_MOST limit and gives way to an EXACTLY height.
        int wanted = getPaddingTop() + getPaddingBottom() + rowCount()
                * Math.round(DEFAULT_ROW_HEIGHT * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = rowCount();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) rows;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent is positive, so moving the baseline by minus their
        // half-sum centres the glyphs on cy.
        float textOffset = -(fm.ascent + fm.descent) / 2;

        textPaint.setColor(weekColor);
        for (int i = 0; i < 7; i++) {
            float cx = getPaddingLeft() + cellWidth * (i + 0.5f);
            float cy = getPaddingTop() + cellHeight * 0.5f;
            canvas.drawText(WEEK_TITLES[i], cx, cy + textOffset, textPaint);
        }

        int firstColumn = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int markedDay = markedDay();
        // The circle's radius is 40% of the smaller cell side, so it stays inside the cell at any
        // aspect ratio.
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int index = firstColumn + day - 1;
            float cx = getPaddingLeft() + cellWidth * (index % 7 + 0.5f);
            // The + 1.5 skips the title row and aims at the middle of the cell: with firstColumn
            // 3, day 1 has index 3 and sits in column 3 of the first week row.
            float cy = getPaddingTop() + cellHeight * (index / 7 + 1.5f);
            if (day == markedDay) {
                canvas.drawCircle(cx, cy, radius, markPaint);
                textPaint.setColor(markTextColor);
            } else {
                textPaint.setColor(dayColor);
            }
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
        }
    }

    /**
     * @return the day of the month of thisday, or 0 when it is not in the month shown
     */
    private int markedDay() {
        if (thisday == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(thisday);
        // Both year and month must match, because the day of the month alone would mark the same
        // date in any month.
        if (c.get(Calendar.YEAR) != month.get(Calendar.YEAR) || c.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
            return 0;
        }
        return c.get(Calendar.DAY_OF_MONTH);
    }
}
