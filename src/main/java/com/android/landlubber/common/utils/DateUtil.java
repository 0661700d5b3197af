/*
 * Formats the current date, shifted dates and times as text, and compares or subtracts such texts.
 * Every formatter is made new per call with the China locale, so no formatter is shared between
 * threads.
 */
package com.android.landlubber.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as text: days as "yyyy-MM-dd", times as "yyyy-MM-dd HH:mm".
 */
public class DateUtil {

	private static final String DAY = "yyyy-MM-dd";
	private static final String DAY_AND_HOUR = "yyyy-MM-dd HH:mm";

	private static String format(String pattern, Calendar calendar) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
	}

	private static Calendar afterDays(String days) {
		Calendar calendar = Calendar.getInstance();
		// A non-numeric days string throws NumberFormatException; a negative one moves back in
		// time. Calendar carries over into the next month or year, so adding past a month's end
		// works.
		calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days));
		return calendar;
	}

	/** 今天 */
	public static String getDate() {
		return format(DAY, Calendar.getInstance());
	}

	/** 一年前的今天 */
	public static String getLastYear() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, -1);
		return format(DAY, calendar);
	}

	/** days 天后的日期 */
	public static String getAfterDate(String days) {
		return format(DAY, afterDays(days));
	}

	/** days 天后的短日期, 如 "12月16日" */
	public static String getAfterDay(String days) {
		return format("MM月dd日", afterDays(days));
	}

	/** 现在 */
	public static String getDateAndHour() {
		return format(DAY_AND_HOUR, Calendar.getInstance());
	}

	/**
	 * True when time is not later than now (both "yyyy-MM-dd HH:mm").
	 */
	public static boolean ComparingDay(String now, String time) {
		SimpleDateFormat df = new SimpleDateFormat(DAY_AND_HOUR, Locale.CHINA);
		try {
			// Equal times count as not later, so time equal to now gives true; any text the
			// pattern cannot parse gives false.
			return !df.parse(time).after(df.parse(now));
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * Whole days from date2 to date1 (both "yyyy-MM-dd").
	 */
	public static long getWhatDay(String date1, String date2) {
		SimpleDateFormat df = new SimpleDateFormat(DAY, Locale.CHINA);
		try {
			// Rounding the millisecond difference absorbs a 23- or 25-hour day at a
			// daylight-saving change: 23 hours is 0.96 days, which rounds to 1. date1 before date2
			// gives a negative count; unparseable text gives 0.
			return Math.round((df.parse(date1).getTime() - df.parse(date2).getTime()) / (24.0 * 60 * 60 * 1000));
		} catch (ParseException e) {
			return 0;
		}
	}
}
