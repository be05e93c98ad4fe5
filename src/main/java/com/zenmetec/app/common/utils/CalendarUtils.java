/*
 * Finds month lengths by rolling the day field, which wraps within the month; getLastDayOfMonth
 * changes the Calendar passed to it.
 */
package com.zenmetec.app.common.utils;

import java.util.Calendar;

public class CalendarUtils {

	/**
	 * 查询给定日历所在月份的最后一天
	 */
	public static int getLastDayOfMonth(Calendar c) {
		c.set(Calendar.DATE, 1);
		c.roll(Calendar.DATE, -1);
		return c.get(Calendar.DATE);
	}
	
	/**
	 * 返回该月天数与在月内按day滚动后日期之差
	 */
	public static int getDayCountDiff(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, 1);
		calendar.roll(Calendar.DATE, -1);
		int count = calendar.get(Calendar.DATE);
		// From the last day, rolling by +day and then -1 lands on day-1: a 30-day month with day 5
		// gives 30-4=26.
		calendar.roll(Calendar.DATE, day);
		calendar.roll(Calendar.DATE, -1);
		int diff = count - calendar.get(Calendar.DATE);
		return diff;
	}
}
