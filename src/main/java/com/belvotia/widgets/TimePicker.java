/*
 * Wraps the platform TimePickerDialog: the constructor builds it with the start time and clock
 * mode, and show() displays it. The listener only forwards the hour and minute the user picked to
 * the caller's callback.
 */
package com.belvotia.widgets;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * Dialog for picking an hour and a minute; the pick goes to OnTimeClick.onTimeSelect when the user
 * confirms.
 */
public class TimePicker {

    public interface OnTimeClick {
        void onTimeSelect(int hour, int min);
    }

    /**
     * Built once in the constructor, so every show() opens the same dialog.
     */
    private TimePickerDialog mDialog;

    /**
     * @param hour  hour shown first (0-23)
     * @param min   minute shown first
     * @param is24HourView whether the dial shows 24 hours instead of AM/PM; the hour passed back
     *                     is 0-23 either way
     */
    public TimePicker(Context context, final OnTimeClick onTimeClick, int hour, int min, boolean is24HourView) {
        mDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
                // The platform calls this only when the user confirms; dismissing or cancelling
                // the dialog sends nothing.
                onTimeClick.onTimeSelect(hourOfDay, minute);
            }
        }, hour, min, is24HourView);
    }

    public void show() {
        mDialog.show();
    }
}
