/*
 * Each public method formats a millisecond time with one fixed pattern. Because every call builds
 * a new SimpleDateFormat, no formatter is shared and the methods can be called from any thread.
 */
package com.belvotia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats of a time in milliseconds, in the device's time zone.
 */
public class TimeUtils {

    private static String format(String pattern, long time) {
        // The zone is the device default, so the same time can fall on a different day on another
        // device: 0 prints as 1970-01-01 08:00 in UTC+8.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd", e.g. "2020-04-05"
     */
    public static String getTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * "HH:mm", e.g. "09:05"
     */
    public static String getHourAndMin(long time) {
        return format("HH:mm", time);
    }

    /**
     * "yyyy.MM.dd", e.g. "2020.04.05"
     */
    public static String getPointTime(long time) {
        return format("yyyy.MM.dd", time);
    }

    /**
     * "MM.dd", e.g. "04.05"
     */
    public static String getPointDay(long time) {
        return format("MM.dd", time);
    }

    /**
     * Hour of the day, "00" to "23"
     */
    public static String getHourTime_(long time) {
        return format("HH", time);
    }

    /**
     * Minute, "00" to "59"
     */
    public static String getMinTime_(long time) {
        return format("mm", time);
    }
}
