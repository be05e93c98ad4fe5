/*
 * Unrelated static helpers: mobile-number masking, network checks, keyboard hiding, distance
 * between coordinates, keypad keys, notifications and date-range checks. Several methods only
 * forward to another method with the same arguments. The only shared state is the constant
 * EARTH_RADIUS.
 */
package com.zenmetec.app.ui.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenmetec.app.common.utils.StringMasker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 公用工具：软键盘、网络状态、距离计算、号码键盘按键、通知、日期范围
 */
public class KeyboardUtils {

	/** 地球半径(米) */
	private static final double EARTH_RADIUS = 6378137.0;

	/**
	 * 手机号保留前3位和后4位，其余用*屏蔽
	 */
	public static String maskMobile(String mobile) {
		if (TextUtils.isEmpty(mobile)) {
			return "";
		}
		// Null or empty input returns "" before StringMasker is reached.
		return StringMasker.maskMiddle(mobile);
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null info, which counts as unavailable.
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideSoftInput(Context context, View view) {
		if (view == null) {
			// Without a view there is no window token to hide the keyboard from.
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideSoftKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}

	public static void hideKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}

	/**
	 * 计算当前位置与站点的距离(公里，保留一位小数)
	 * @param longitude 当前经度
	 * @param latitude 当前纬度
	 * @param gps 站点坐标 "经度,纬度"
	 * @return 距离，无法计算时返回-1
	 */
	public static float getDistance(double longitude, double latitude, String gps) {
		if (TextUtils.isEmpty(gps) || !gps.contains(",")) {
			return -1;
		}
		// The limit -1 keeps trailing empty parts, so "116.4," yields an empty latitude; that
		// fails to parse and gives -1.
		String[] lngLat = gps.split(",", -1);
		double lng2;
		double lat2;
		try {
			lng2 = Double.parseDouble(lngLat[0].trim());
			lat2 = Double.parseDouble(lngLat[1].trim());
		} catch (NumberFormatException e) {
			return -1;
		}
		double radLat1 = Math.toRadians(latitude);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(longitude) - Math.toRadians(lng2);
		// Haversine formula: s is the central angle in radians between the two points.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		double km = s * EARTH_RADIUS / 1000;
		// Rounds to one decimal place: 12.345 km becomes 123.45, which rounds to 123 and gives
		// 12.3.
		return Math.round(km * 10) / 10.0f;
	}

	public static float calculateDistance(double longitude, double latitude, String gps) {
		return getDistance(longitude, latitude, gps);
	}

	/**
	 * 号码键盘的按键：数字0-9和字母A-Z
	 * @param excludeIO 是否去掉与数字易混的I和O
	 */
	public static List<String> getKeyList(boolean excludeIO) {
		List<String> keys = new ArrayList<String>();
		for (char c = '0'; c <= '9'; c++) {
			keys.add(String.valueOf(c));
		}
		for (char c = 'A'; c <= 'Z'; c++) {
			if (excludeIO && (c == 'I' || c == 'O')) {
				continue;
			}
			keys.add(String.valueOf(c));
		}
		return keys;
	}

	/**
	 * 在通知栏显示通知
	 */
	@SuppressWarnings("deprecation")
	public static void showNotification(Context context, PendingIntent pi, int icon, String ticker,
			String title, String text, int id) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(icon)
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		// Posting again with the same id replaces the earlier notification.
		nm.notify(id, notification);
	}

	/**
	 * 日期是否在[start, end]范围内
	 * @param date 要判断的日期
	 * @param start 开始日期 yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss
	 * @param end 结束日期 yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss
	 * @param wholeEndDay 只有日期的结束日期是否包含当天全天
	 */
	public static boolean isInRange(Date date, String start, String end, boolean wholeEndDay) {
		Date from = parseDate(start);
		Date to = parseDate(end);
		if (from == null || to == null) {
			return false;
		}
		// A date-only end parses as midnight, so the end becomes the next midnight and is
		// excluded; any time on the end day is then inside the range.
		if (wholeEndDay && end.length() <= 10) {
			Calendar c = Calendar.getInstance();
			c.setTime(to);
			c.add(Calendar.DAY_OF_MONTH, 1);
			return !date.before(from) && date.before(c.getTime());
		}
		// Both ends are inclusive. A date-only end is midnight, so later times that day fall
		// outside unless wholeEndDay is set.
		return !date.before(from) && !date.after(to);
	}

	private static Date parseDate(String text) {
		// The length alone picks the pattern, so text of 10 characters or fewer is parsed as a
		// date only; null text throws here.
		String pattern = text.length() <= 10 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
