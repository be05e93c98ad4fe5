/*
 * Adds day arithmetic on yyyy-MM-dd strings, plus blank cells for a month grid, to the
 * communication-layer DateUtils2. Unlike CalendarUtil, parse here throws IllegalArgumentException
 * on a bad date.
 */
package com.zenmetec.app.ui.utils.date;

import android.annotation.SuppressLint;

import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyDateEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 日期工具，同{@link com.zenmetec.app.communication.jsonclient.DateUtils2}，另可按天加减日期(yyyy-MM-dd)
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils2 extends com.zenmetec.app.communication.jsonclient.DateUtils2 {

	private static Date parse(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期格式应为yyyy-MM-dd: " + date, e);
		}
	}

	/**
	 * 两个日期相差的天数
	 */
	public static int daysBetween(String from, String to) {
		Calendar a = Calendar.getInstance();
		a.setTime(parse(from));
		Calendar b = Calendar.getInstance();
		b.setTime(parse(to));
		// 加上夏令时等引起的偏差后按天取整
		long diff = b.getTimeInMillis() + b.get(Calendar.DST_OFFSET) - a.getTimeInMillis() - a.get(Calendar.DST_OFFSET);
		return (int) TimeUnit.MILLISECONDS.toDays(diff);
	}

	/**
	 * 日期加上天数
	 * @return yyyy-MM-dd
	 */
	public static String addDays(String date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(parse(date));
		c.add(Calendar.DATE, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * 日历网格(周日开始)中某天之前的空白格，每格一个没有日期的实体
	 */
	public List<HpyyDateEntity> getPaddingDays(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// The time fields keep the current time, which does not change the day of the week read
		// below. month is 1-based.
		c.set(year, month - 1, day);
		List<HpyyDateEntity> blanks = new ArrayList<HpyyDateEntity>();
		// Adds DAY_OF_WEEK−1 blank cells, with Sunday as 1; a Wednesday (4) gives 3.
		for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) {
			blanks.add(new HpyyDateEntity());
		}
		return blanks;
	}
}
