// Stand-in for the aigestudio DatePicker decorator: DatePicker calls it for the dates DPCManager lists, with the corner of the day's cell to draw in; by default it draws nothing.
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DPDecor {

    /** Draws in the top-left corner of the cell of date (yyyy-M-d), a date in DPCManager's TL list. */
    public void drawDecorTL(Canvas canvas, Rect rect, Paint paint, String date) {
    }

    /** Draws in the top-right corner of the cell of date (yyyy-M-d), a date in DPCManager's TR list. */
    public void drawDecorTR(Canvas canvas, Rect rect, Paint paint, String date) {
    }
}
