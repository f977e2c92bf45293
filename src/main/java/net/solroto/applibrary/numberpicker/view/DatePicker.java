/*
 * A date picker built from three scrolling columns for year, month and day, each limited to a
 * start and end date. init inflates the layout, finds the three ScrollerNumberPicker columns and
 * hides the day column when hasDay is false, then initDate builds the value lists. initDate turns
 * the range into year, month and day numbers, fills the lists for the first year and month, and
 * adds listeners that rebuild the later columns when a choice changes. The current position in
 * each column is kept in the three index fields, which getSelectDate reads. Selecting a year or a
 * day posts REFRESH_VIEW to the handler, and the handler notifies the OnSelectingListener.
 */
package net.solroto.applibrary.numberpicker.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.solroto.applibrary.R;

/**
 * 日期选择
 * 自定义年、月、(日)时间空间实现
 */

public class DatePicker extends LinearLayout {


    private Context context;


    public ScrollerNumberPicker yearPicker;

    public ScrollerNumberPicker monthPicker;

    public ScrollerNumberPicker dayPicker;


    /**
     * Positions in yearDatas, monthDatas and dayDatas, not calendar values. The listeners update
     * them, and getSelectDate reads them.
     */
    public int yearIndex = 0;
    private int monthIndex = 0;
    private int dayIndex = 0;


    /**
     * Each list holds plain decimal strings without zero padding, such as "9" for September. These
     * are the values the columns show.
     */
    protected ArrayList<String> yearDatas;
    protected ArrayList<String> monthDatas;
    protected ArrayList<String> dayDatas;
    //开始时间
    private String startDateStr = "2015-01-01";
    //结束时间
    private String endDateStr = "2016-09-01";
    /**
     * When startDate is null, initDate parses startDateStr and endDateStr. Otherwise it uses both
     * Date fields as they are.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Calendar parts of the range, with months 1 to 12. The listeners compare the chosen year and
     * month with them to decide where each list starts and ends.
     */
    private int startYear;
    private int startMonth;
    private int startDay;

    private int endYear;
    private int endMonth;
    private int endDay;


    private boolean hasDay = true;

    private OnSelectingListener onSelectingListener;

    private final static int REFRESH_VIEW = 1;
    /**
     * The Handler is created while the view is constructed and uses that thread's Looper.
     * sendMessage delivers later, so the listener runs after endSelect has returned.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_VIEW:
                    if (onSelectingListener != null)
                        onSelectingListener.selected(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The handler calls selected only with true.
     */
    public interface OnSelectingListener {
        void selected(boolean selected);
    }

    public DatePicker(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DatePicker(Context context, boolean hasDay) {
        super(context);
        this.context = context;
        this.hasDay = hasDay;
        init();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }




    private void init() {
        // The layout is attached to this view, so findViewById below looks up the three columns
        // among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.datetime_picker, this);
        yearPicker = (ScrollerNumberPicker) findViewById(R.id.province);
        monthPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        dayPicker = (ScrollerNumberPicker) findViewById(R.id.couny);
        // When hasDay is false the day column is hidden; the other two constructors leave it true,
        // so the day column is shown.
        if (!hasDay)
            dayPicker.setVisibility(GONE);
        else
            dayPicker.setVisibility(VISIBLE);
        initDate();
    }

    /**
     * 设置开始时间与结束时间
     *
     * @param startDate
     * @param endDate
     */
    public void setDate(String startDate, String endDate) {
        // Setting startDate to null makes initDate parse both strings again, replacing any Date
        // range set earlier.
        this.endDateStr = endDate;
        this.startDateStr = startDate;
        this.startDate = null;
        initDate();
    }

    /**
     * startDate must not be null here. Otherwise initDate falls back to the string fields and
     * overwrites endDate as well.
     */
    public void setDate(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        initDate();
    }

    private void initDate() {

        yearDatas = new ArrayList<String>();
        monthDatas = new ArrayList<String>();
        dayDatas = new ArrayList<String>();
        if (startDate == null) {
            startDate = stringToDate(startDateStr);
            endDate = stringToDate(endDateStr);
        }
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        startYear = startCal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range that days() and the
        // month lists use.
        startMonth = startCal.get(Calendar.MONTH) + 1;
        startDay = startCal.get(Calendar.DAY_OF_MONTH);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        endYear = endCal.get(Calendar.YEAR);
        endMonth = endCal.get(Calendar.MONTH) + 1;
        endDay = endCal.get(Calendar.DAY_OF_MONTH);
        for (int y = startYear; y <= endYear; y++) {
            yearDatas.add(y + "");
        }
        // Only the first year's months are listed here, because each column starts on index 0.
        // With the default range from 2015-01-01 to 2016-09-01 the years are [2015, 2016], so the
        // months run from 1 to 12.
        if (startYear == endYear) {
            for (int m = startMonth; m <= endMonth; m++) {
                monthDatas.add(m + "");
            }
        } else {
            for (int m = startMonth; m <= 12; m++) {
                monthDatas.add(m + "");
            }
        }
        // Days begin at startDay only in the first month. With the default range, days(2015, 1) is
        // 31, so the list runs from 1 to 31.
        if (startYear == endYear && startMonth == endMonth) {
            for (int d = startDay; d <= endDay; d++) {
                dayDatas.add(d + "");
            }
        } else {
            int day = days(startYear, startMonth);
            for (int d = startDay; d <= day; d++) {
                dayDatas.add(d + "");
            }
        }

        // setDefault(0) places each column on its first entry, which matches the first year, month
        // and day of the range.
        yearPicker.setData(yearDatas);
        yearPicker.setDefault(0);

        monthPicker.setData(monthDatas);
        monthPicker.setDefault(0);

        dayPicker.setData(dayDatas);
        dayPicker.setDefault(0);

        yearPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {

                yearIndex = id;

                monthDatas = new ArrayList<String>();
                // The month list depends on the year. A year that is both start and end gives
                // startMonth to endMonth. The start year alone gives startMonth to 12. The end
                // year alone gives 1 to endMonth. Any other year gives 1 to 12.
                if (yearDatas.get(yearIndex).equals(startYear + "")) {
                    if (yearDatas.get(yearIndex).equals(endYear + "")) {
                        for (int m = startMonth; m <= endMonth; m++) {
                            monthDatas.add(m + "");
                        }
                    } else {
                        for (int m = startMonth; m <= 12; m++) {
                            monthDatas.add(m + "");
                        }
                    }
                } else {
                    if (yearDatas.get(yearIndex).equals(endYear + "")) {
                        for (int m = 1; m <= endMonth; m++) {
                            monthDatas.add(m + "");
                        }
                    } else {
                        for (int m = 1; m <= 12; m++) {
                            monthDatas.add(m + "");
                        }
                    }
                }

                // The previous month position is kept while it still fits. For example, index 10
                // (November) becomes 8 (September) after picking 2016 in the default range, whose
                // months are 1 to 9.
                while (monthIndex >= monthDatas.size()) {
                    monthIndex--;
                }

                monthPicker.setData(monthDatas);
                monthPicker.setDefault(monthIndex);

                dayDatas = new ArrayList<String>();
                // Days start at startDay only in the start year's start month, and stop at endDay
                // only in the end year's end month. Other months run from 1 to the length returned
                // by days().
                if (yearDatas.get(yearIndex).equals(startYear + "") && monthDatas.get(monthIndex).equals(startMonth + "")) {
                    if (yearDatas.get(yearIndex).equals(endYear + "") && monthDatas.get(monthIndex).equals(endMonth + "")) {
                        for (int d = startDay; d <= endDay; d++) {
                            dayDatas.add(d + "");
                        }
                    } else {
                        int day = days(Integer.parseInt(yearDatas.get(yearIndex)), Integer.parseInt(monthDatas.get(monthIndex)));
                        for (int d = startDay; d <= day; d++) {
                            dayDatas.add(d + "");
                        }
                    }
                } else {
                    if (yearDatas.get(yearIndex).equals(endYear + "") && monthDatas.get(monthIndex).equals(endMonth + "")) {
                        int day = days(endYear, endMonth);
                        for (int d = 1; d <= endDay; d++) {
                            dayDatas.add(d + "");
                        }
                    } else {
                        int day = days(Integer.parseInt(yearDatas.get(yearIndex)), Integer.parseInt(monthDatas.get(monthIndex)));
                        for (int d = 1; d <= day; d++) {
                            dayDatas.add(d + "");
                        }
                    }
                }

                // The day position is clamped the same way. For example, index 30 (the 31st)
                // becomes 27 when February 2015 has 28 entries.
                while (dayIndex >= dayDatas.size()) {
                    dayIndex--;
                }

                dayPicker.setData(dayDatas);
                dayPicker.setDefault(dayIndex);

                // The listener is told through the handler only after the month and day columns
                // have been rebuilt.
                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        monthPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {

                // A new month can change only the day list, so the year position stays as it is.
                monthIndex = id;

                dayDatas = new ArrayList<String>();
                if (yearDatas.get(yearIndex).equals(startYear + "") && monthDatas.get(monthIndex).equals(startMonth + "")) {
                    if (yearDatas.get(yearIndex).equals(endYear + "") && monthDatas.get(monthIndex).equals(endMonth + "")) {
                        for (int d = startDay; d <= endDay; d++) {
                            dayDatas.add(d + "");
                        }
                    } else {
                        int day = days(Integer.parseInt(yearDatas.get(yearIndex)), Integer.parseInt(monthDatas.get(monthIndex)));
                        for (int d = startDay; d <= day; d++) {
                            dayDatas.add(d + "");
                        }
                    }
                } else {
                    if (yearDatas.get(yearIndex).equals(endYear + "") && monthDatas.get(monthIndex).equals(endMonth + "")) {
                        int day = days(endYear, endMonth);
                        for (int d = 1; d <= endDay; d++) {
                            dayDatas.add(d + "");
                        }
                    } else {
                        int day = days(Integer.parseInt(yearDatas.get(yearIndex)), Integer.parseInt(monthDatas.get(monthIndex)));
                        for (int d = 1; d <= day; d++) {
                            dayDatas.add(d + "");
                        }
                    }
                }

                while (dayIndex >= dayDatas.size()) {
                    dayIndex--;
                }

                dayPicker.setData(dayDatas);
                dayPicker.setDefault(dayIndex);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        dayPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {

                // The day list does not depend on the day chosen, so only the index is stored
                // before the listener is told.
                dayIndex = id;
                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
    }

    /**
     * Returns the number of days in a month from 1 to 12, and 0 for any other month.
     */
    public int days(int year, int month) {
        int day = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                // && binds tighter than ||, so the test reads (divisible by 4 and not by 100) or
                // divisible by 400. For example, 2016 gives 29, 1900 gives 28 and 2000 gives 29.
                if (year % 4 == 0 && year % 100 != 0 || (year % 400 == 0)) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
        }
        return day;
    }


    /**
     * string转date
     *
     * @param date
     * @return
     */

    public Date stringToDate(String date) {
        // A new formatter is made for each call. If the text cannot be parsed, the error is logged
        // and the method returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        try {
            date2 = sdf.parse(date);
        } catch (ParseException e) {
            Log.e("date error", e.toString());
        }
        return date2;
    }

    /**
     * 获得当前选中的日期
     *
     * @return
     */
    public Date getSelectDate() {
        // Builds text such as "2016-2-5" from the current entries. It still parses, because
        // numeric fields in SimpleDateFormat accept fewer digits when parsing.
        String date = yearDatas.get(yearIndex) + "-" + monthDatas.get(monthIndex) + "-" + dayDatas.get(dayIndex);
        return stringToDate(date);
    }

    public String getSelectDateStr() {
        // Formats the selected date again with zero padding, so "2016-2-5" becomes "2016-02-05".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(getSelectDate());
    }


    /**
     * Passing null is allowed, because the handler checks for a listener before calling it.
     */
    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

}
