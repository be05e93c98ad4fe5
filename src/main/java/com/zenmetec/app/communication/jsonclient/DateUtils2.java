/*
 * Static date formatting and parsing helpers. Each pattern has one shared SimpleDateFormat, and
 * every formatter uses the default locale and time zone. Most formatters map a null date to an
 * empty string, but formatMonthDay, formatMonthDayTime, formatChineseMonthDayWeekday and
 * formatDateTimeMinute return null. The Chinese-label methods join a month-day pattern with
 * getChineseWeekday. parseDateLenient, which DateTypeAdapter uses for JSON fields, tries patterns
 * from longest to shortest and then falls back to epoch milliseconds.
 */
package com.zenmetec.app.communication.jsonclient;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils2 {
	private static final SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");

	private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

	private static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd   hh:mm");

	private static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");

	private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE");

	private static final SimpleDateFormat yearMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private static final SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

	private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

	private static final SimpleDateFormat hourMinuteSecondFormat = new SimpleDateFormat("HH:mm:ss");
	
	private static final SimpleDateFormat monthDayHourMinuteFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
	 * the array from 星期日 at 0; a Wednesday gives 4 - 1 = 3, which is 星期三.
	 */
	public static String getChineseWeekday (Date date){
		if(date == null)
			return "";
		final String[] chineseWeekdays = { "星期日", "星期一", "星期二", "星期三", "星期四",
				"星期五", "星期六"};
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
		if(weekday < 0)
			weekday = 0;
		return chineseWeekdays[weekday];
	}

	public static String formatMonthDay(Date date){
		return date == null? null : monthDayFormat. format(date);
	}
	
	public static String formatMonthDayTime(Date date){
		return date == null? null : monthDayTimeFormat. format(date);
	}

	public static String formatChineseMonthDayWeekday(Date date){
		if(date == null)
			return null;
		
		return new StringBuffer(chineseMonthDayFormat. format(date)). append(getChineseWeekday(date)). toString();

	}

	public static String formatMonthDayWeekTime(Date date){
		if(date == null)
			return "";
		
		StringBuffer formatted = new StringBuffer(monthDayFormat. format(date));
		formatted. append("\t" + getChineseWeekday(date)). append("\t" + hourMinuteFormat. format(date));
		return formatted. toString()	;
	}
	
	public static String formatChineseMonthDayWeekTime (Date date){
		if(date == null)
			return "";
		
		StringBuffer formatted = new StringBuffer(chineseMonthDayFormat. format(date));
		formatted. append("\t" + getChineseWeekday(date)). append("\t" + hourMinuteFormat. format(date));
		return formatted. toString()	;
	}
	
	/**
	 * The test compares the yyyy-MM-dd text of now and of date, so it works by calendar day in the
	 * default time zone. A date earlier today shows only HH:mm; any other day, including tomorrow,
	 * shows MM月dd日 with no time.
	 */
	public static String formatTodayOrDate(Date date){
		if(date == null)
			return "";
	
		String today = ymdFormat. format( new Date(System. currentTimeMillis()));
		if(today. equalsIgnoreCase(ymdFormat. format(date)))
			return hourMinuteFormat. format(date);
		return new StringBuffer(chineseMonthDayFormat. format(date)). toString()	;

	}
	
	/**
	 * The value is treated as epoch milliseconds in the default time zone, so the result is a
	 * wall-clock time, not a duration.
	 */
	public static String formatTimeOfDay(long timems){
		Date time = new Date(timems);
		return hourMinuteSecondFormat. format(time);
	}
	
	public static String formatDate(Date date){
		return date == null? "" : ymdFormat. format(date);
	}
	
	public static String formatDateOnly(Date date){
		return date == null? "" : ymdFormat. format(date);
	}
	
	public static String formatDateTimeSeconds(Date date){
		return date == null? "" : fullDateTimeFormat. format(date);
	}
	
	public static Date parseDateTime(String dateTimeStr) throws ParseException{
		return fullDateTimeFormat. parse(dateTimeStr);
	}
	
	public static String formatChineseDateTimeWeekday(Date date){
		if (date == null)
			return "";
	    StringBuffer formatted = new StringBuffer();
		formatted.append(chineseDateTimeFormat.format(date));
		formatted.append("\t" + weekdayFormat.format(date));
		return formatted.toString();
	}
	
	public static String formatMonthDayHourMinute(Date date){
		if (date == null)
			return "";
	    StringBuffer formatted = new StringBuffer();
		formatted.append(monthDayHourMinuteFormat.format(date));
		
		return formatted.toString();
	}
	
	/**
	 * Days are added through Calendar.set on DATE, and the default Calendar is lenient, so
	 * overflow rolls over: day 30 of a 30-day month plus 3 becomes day 3 of the next month.
	 * Negative days move backwards.
	 */
	public static String formatDateAfterDays(Date date, int days){
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.DATE, c.get(Calendar.DATE)+days);
		return chineseDateTimeFormat.format(c.getTime());
	}
	public static String formatDateTimeMinute(Date dateTime){
		return dateTime==null ? null : yearMinuteFormat. format(dateTime);
	}
		
	/**
	 * Unlike parseDateLenient, this accepts only yyyy-MM-dd HH:mm and throws ParseException for
	 * anything else; null gives null.
	 */
	public static Date parseDateTimeMinute(String dateTimeMinuteStr)throws ParseException{
		return dateTimeMinuteStr == null ? null : yearMinuteFormat. parse(dateTimeMinuteStr);
	}
	
	/**
	 * 宽松模式，能匹配多种时间format
	 * @param dateTimeMinuteStr
	 * @return
	 * @throws ParseException
	 */
	public static Date parseDateLenient(String dateTimeMinuteStr)throws ParseException{
		if(dateTimeMinuteStr == null)
            return null;
		Date date = null;
		// Patterns are tried longest first because DateFormat.parse(String) ignores trailing text.
		// Trying yyyy-MM-dd first would accept a full date-time string and silently drop its time.
		try{
			date = fullDateTimeFormat.parse(dateTimeMinuteStr);
		}catch(Exception e){
		}
		if (date == null)
		{
			try{
				date = yearMinuteFormat.parse(dateTimeMinuteStr);
			}catch(Exception e){
			}
			if (date == null)
			{
				try{
					date = ymdFormat.parse(dateTimeMinuteStr);
				}catch(Exception e){
				}
				if (date == null)
				{
					try
					{
						// As a last resort, a digit-only string is read as epoch milliseconds.
						// Every failure is swallowed, so unmatched input returns null.
						long time = Long.parseLong(dateTimeMinuteStr);
						date = new Date(time);
					}catch(Exception e){
					}
				}
				
			}
		}
		return date;
	}
	
	/**
	 * 比较时间
	 * @param d1 要比较的第一个时间
	 * @param d2 要比较的第二个时间
	 * @param pattern 日期格式
	 * @return 1：d1大于d2
	 *  	  -1：d1小于d2
	 *  	  0：d1与d2相等
	 */
	public static int compareDates(String d1, String d2, String pattern) {
		// A fresh formatter for the given pattern parses both strings, and the epoch milliseconds
		// are compared. If either string fails to parse, the stack trace is printed and 0 is
		// returned, the same value as equal.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		long temp1 = 0;
		long temp2 = 0;
		int result = 0;
		try {
			Date dt1 = sdf.parse(d1);
			Date dt2 = sdf.parse(d2);
			temp1 = dt1.getTime();
			temp2 = dt2.getTime();
			if (temp1>temp2) {
				result =1;
			}
			else if(temp1<temp2) {
				result =-1;
			}
		}
		catch (ParseException e) {
			new RuntimeException(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 返回当前日期
	 * @return yyyy-MM-dd
	 */
	public static String getCurrentDate(){
		return ymdFormat.format(new Date());
	}
	
}
