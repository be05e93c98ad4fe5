/*
 * Date helpers for yyyy-MM-dd strings plus blank cells for a month grid. Each helper parses
 * through parse, which returns null instead of throwing. getIntervalTwoDate and getNextDateString
 * turn that null into 0 or the unchanged input.
 */
package com.zenmetec.app.ui.utils.calendar;

import com.zenmetec.app.services.entity.ksyy.DrvYyTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日历工具：日期间隔、顺延日期、月历前的空白格
 */
public class CalendarUtil {

	private static final String PATTERN = "yyyy-MM-dd";

	/**
	 * 两个日期(yyyy-MM-dd)之间相差的天数，如2016-03-01与2016-03-04相差3天
	 */
	public static int getIntervalTwoDate(String startDate, String endDate) {
		Calendar start = parse(startDate);
		Calendar end = parse(endDate);
		if (start == null || end == null) {
			return 0;
		}
		long diff = end.getTimeInMillis() - start.getTimeInMillis();
		// Rounding, not truncating, keeps a day shortened or lengthened by daylight saving at one
		// day. The result is negative when end comes before start.
		return (int) Math.round(diff / (24d * 60 * 60 * 1000));
	}

	/**
	 * 日期(yyyy-MM-dd)顺延days天后的日期
	 */
	public static String getNextDateString(String date, int days) {
		Calendar c = parse(date);
		if (c == null) {
			// A date that cannot be parsed is returned unchanged.
			return date;
		}
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat(PATTERN, Locale.CHINA).format(c.getTime());
	}

	/**
	 * 日历网格（周日在首列）中该日期之前的空白格，空白格的ksrq为null
	 */
	public List<DrvYyTable> getEmptyDaysBefore(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// month is 1-based, while Calendar months start at 0.
		c.set(year, month - 1, day);
		// DAY_OF_WEEK is 1 for Sunday, so Sunday gives 0 blank cells and Saturday gives 6.
		int count = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		List<DrvYyTable> list = new ArrayList<DrvYyTable>();
		for (int i = 0; i < count; i++) {
			list.add(new DrvYyTable());
		}
		return list;
	}

	private static Calendar parse(String date) {
		try {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date));
			return c;
		} catch (ParseException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}
}
