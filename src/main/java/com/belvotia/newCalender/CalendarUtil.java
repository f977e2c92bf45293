/*
 * Converts a Gregorian date to its Chinese lunar day. The constructor counts whole days from the
 * base date and subtracts whole lunar years using yearDays. It then walks the months of the year
 * it lands in, taking a leap month right after the month it follows, and stores the month, day and
 * leap flag for toString to format. Dates before the base, or past the table's last year, leave
 * the object invalid, and it then prints an empty string.
 */
package com.belvotia.newCalender;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 农历：new CalendarUtil(cal).toString() 给出该公历日期的农历日，如 "初八"、"廿三"，
 * 初一显示月份，如 "正月"、"闰四月"。支持 1900-01-31 至 2100 年底。
 */
public class CalendarUtil {

	/**
	 * 农历 1900-2100 年每年的月份信息：低 4 位为闰月（0 无闰月），0x8000 >> (月-1) 为该月 30 天，
	 * 0x10000 为闰月 30 天，其余为 29 天。
	 */
	private static final int[] LUNAR_INFO = {
			0x04bd8,0x04ae0,0x0a570,0x054d5,0x0d260,0x0d950,0x16554,0x056a0,0x09ad0,0x055d2,
			0x04ae0,0x0a5b6,0x0a4d0,0x0d250,0x1d255,0x0b540,0x0d6a0,0x18da3,0x095b0,0x14977,
			0x04970,0x0a4b0,0x1b0b6,0x06a50,0x06d40,0x1ab54,0x02b60,0x09570,0x052f2,0x04970,
			0x06566,0x0d4a0,0x0ea50,0x16a95,0x05ad0,0x02b60,0x186e3,0x092e0,0x1c8d7,0x0c950,
			0x0d4a0,0x1d8a6,0x0b550,0x056a0,0x1a5b4,0x025d0,0x092d0,0x0d2b2,0x0a950,0x0b557,
			0x06ca0,0x0b550,0x15355,0x04db0,0x025b0,0x18573,0x052b0,0x0a9a8,0x0e950,0x06aa0,
			0x0aea6,0x0ab50,0x04b60,0x0aae4,0x0a570,0x05260,0x0f263,0x0d950,0x05b57,0x056a0,
			0x096d0,0x04dd5,0x04ad0,0x0a4d0,0x0d4d4,0x0d250,0x0d558,0x0b540,0x0b6a0,0x195a6,
			0x095b0,0x049b0,0x0a974,0x0a4b0,0x0b27a,0x06a50,0x06d40,0x1ad47,0x0ab60,0x09570,
			0x04af5,0x04970,0x064b0,0x074a3,0x0ea50,0x06b58,0x05ac0,0x0ab60,0x096e5,0x092e0,
			0x0c960,0x0d954,0x0d4a0,0x0da50,0x07552,0x056a0,0x0abb7,0x025d0,0x092d0,0x0cab5,
			0x0a950,0x0b4a0,0x0bca4,0x0ad50,0x055d9,0x04ba0,0x0a5b0,0x15176,0x05270,0x0a930,
			0x07954,0x06aa0,0x0ad50,0x05b52,0x04b60,0x0a6e6,0x0a4f0,0x05260,0x0ea65,0x0d520,
			0x0daa0,0x076a3,0x096d0,0x04afb,0x04ad0,0x0a4d0,0x1d0b6,0x0d250,0x0d520,0x0dd45,
			0x0b5a0,0x056d0,0x055b2,0x049b0,0x0a577,0x0a4b0,0x0aa50,0x1b255,0x06d20,0x0ada0,
			0x14b63,0x09370,0x049f8,0x04970,0x064b0,0x168a6,0x0ea50,0x06b20,0x1a6c4,0x0aae0,
			0x092e0,0x0d2e3,0x0c960,0x0d557,0x0d4a0,0x0da50,0x05d55,0x056a0,0x0a6d0,0x055d4,
			0x092d0,0x0a9b8,0x0a950,0x0b4a0,0x0b6a6,0x0ad50,0x055a0,0x0aba4,0x0a5b0,0x052b0,
			0x0b273,0x06930,0x07337,0x06aa0,0x0ad50,0x14b55,0x04b60,0x0a570,0x054e4,0x0d160,
			0x0e968,0x0d520,0x0daa0,0x16aa6,0x056d0,0x04ae0,0x0a9d4,0x0a2d0,0x0d150,0x0f252,
			0x0d520
	};

	private static final int FIRST_YEAR = 1900;
	/** 农历 1900 年正月初一 */
	private static final long BASE_UTC = Date.UTC(0, 0, 31, 0, 0, 0);
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
	private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

	private boolean valid;
	private boolean leap;
	private int lunarMonth;
	private int lunarDay;

	public CalendarUtil(Calendar cal) {
		// The date fields are copied into a UTC calendar at midnight, so the difference from
		// BASE_UTC is an exact multiple of DAY_MILLIS; neither the local time of day nor a
		// daylight-saving shift can change the day count.
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		long offset = (utc.getTimeInMillis() - BASE_UTC) / DAY_MILLIS;
		if (offset < 0) {
			return;
		}
		int index = 0;
		while (index < LUNAR_INFO.length && offset >= yearDays(LUNAR_INFO[index])) {
			offset -= yearDays(LUNAR_INFO[index]);
			index++;
		}
		if (index >= LUNAR_INFO.length) {
			return;
		}
		int info = LUNAR_INFO[index];
		int leapMonth = info & 0xf;
		for (int month = 1; month <= 12; month++) {
			// Month m's size bit is 0x10000 >> m: month 1 tests 0x8000 and month 12 tests 0x10.
			int days = (info & (0x10000 >> month)) != 0 ? 30 : 29;
			if (offset < days) {
				lunarMonth = month;
				break;
			}
			offset -= days;
			// A leap month follows the regular month with the same number, so its days are checked
			// before the loop moves on to the next month.
			if (month == leapMonth) {
				int leapDays = (info & 0x10000) != 0 ? 30 : 29;
				if (offset < leapDays) {
					lunarMonth = month;
					leap = true;
					break;
				}
				offset -= leapDays;
			}
		}
		lunarDay = (int) offset + 1;
		valid = lunarMonth > 0;
	}

	/**
	 * Starts from twelve 29-day months (348) and adds one for each 30-day month bit from 0x8000
	 * down to 0x10. A year with seven such bits and no leap month has 355 days, and a leap month
	 * adds 29 or 30 more.
	 */
	private static int yearDays(int info) {
		int days = 348;
		for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
			if ((info & bit) != 0) {
				days++;
			}
		}
		if ((info & 0xf) != 0) {
			days += (info & 0x10000) != 0 ? 30 : 29;
		}
		return days;
	}

	@Override
	public String toString() {
		if (!valid) {
			return "";
		}
		if (lunarDay == 1) {
			return (leap ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
		}
		if (lunarDay == 10) {
			return "初十";
		}
		if (lunarDay == 20) {
			return "二十";
		}
		if (lunarDay == 30) {
			return "三十";
		}
		String[] tens = {"初", "十", "廿"};
		// Days other than 1, 10, 20 and 30 take a prefix from the tens digit and a numeral from
		// the units digit: 8 gives 初八, 15 gives 十五 and 23 gives 廿三.
		return tens[lunarDay / 10] + DIGITS[lunarDay % 10 - 1];
	}

	/**
	 * @return true when date1 falls on the same day as date2 or before it (the time of day is
	 * ignored)
	 */
	public static boolean compare(Date date1, Date date2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		// MONTH is zero-based, but with month and day each below 100 the key still orders dates: 2
		// Feb 2020 gives 20200102 and 31 Jan gives 20200031. Both calendars use the default time
		// zone.
		int day1 = c1.get(Calendar.YEAR) * 10000 + c1.get(Calendar.MONTH) * 100 + c1.get(Calendar.DAY_OF_MONTH);
		int day2 = c2.get(Calendar.YEAR) * 10000 + c2.get(Calendar.MONTH) * 100 + c2.get(Calendar.DAY_OF_MONTH);
		return day1 <= day2;
	}
}
