package com.zenmetec.app.ui.utils.date;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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
}
