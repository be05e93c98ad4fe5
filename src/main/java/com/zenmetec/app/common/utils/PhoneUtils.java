/*
 * Static helpers that check mobile numbers, email addresses and resident ID numbers against
 * regular expressions and a checksum, and that turn raw server text into display text: city names,
 * money amounts, dates, weekdays and integers. The checks trim their input and answer false for
 * null rather than throwing, while the formatters hand back their input unchanged when it does not
 * fit. Several public methods only forward to one implementation, so changing that target changes
 * all of its aliases too. toJson builds a JSON object from a string map and embeds values that
 * parse as JSON.
 */
package com.zenmetec.app.common.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zenmetec.app.communication.jsonclient.DateUtils2;
import com.zenmetec.app.communication.jsonclient.GsonFactory;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 手机号、邮箱、身份证号校验与显示格式工具
 */
public class PhoneUtils {

	/**
	 * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more, anchored at both
	 * ends so any extra character fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * The domain needs at least one dot-separated label after the first, so an address without a
	 * dot after the @ fails.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * Either 15 digits, or 17 digits followed by a digit or an upper-case X; isValidIdCard
	 * upper-cases first, so a lower-case x also passes there.
	 */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dX])$");

	/** 身份证号前两位的省级行政区划代码 */
	private static final String PROVINCE_CODES = "11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82";

	/**
	 * One weight for each of the first 17 digits of an 18-character ID, applied position by
	 * position in isValidIdCard.
	 */
	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

	/**
	 * Indexed by the weighted sum modulo 11, and the character found must equal the 18th
	 * character; a sum of 134 leaves 2 and selects X.
	 */
	private static final String ID_CHECK_CODES = "10X98765432";

	/** 11位大陆手机号 */
	public static boolean isValidPhone(String mobile) {
		return mobile != null && MOBILE.matcher(mobile.trim()).matches();
	}

	public static boolean isMobileNumber(String mobile) {
		return isValidPhone(mobile);
	}

	public static boolean isPhoneNumber(String mobile) {
		return isValidPhone(mobile);
	}

	public static boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	public static boolean isEmail(String email) {
		return isValidEmail(email);
	}

	/** 号码前两位为省级行政区划代码 */
	public static boolean containsProvince(String idCard) {
		// The isNumeric test rejects a prefix such as "1," that contains would otherwise find in
		// the comma-separated list; two digits that are found are always one whole code, because
		// commas separate the codes.
		return idCard != null && idCard.length() >= 2 && StringUtils.isNumeric(idCard.substring(0, 2))
				&& PROVINCE_CODES.contains(idCard.substring(0, 2));
	}

	/** 15位或18位身份证号，18位时核对校验码 */
	public static boolean isValidIdCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		// Trimming and upper-casing before matching lets surrounding spaces and a lower-case check
		// letter through.
		String id = idCard.trim().toUpperCase();
		if (!ID_CARD.matcher(id).matches() || !containsProvince(id)) {
			return false;
		}
		// A 15-digit number carries no check character, so only the pattern and the province
		// prefix are tested.
		if (id.length() == 15) {
			return true;
		}
		int sum = 0;
		// Subtracting '0' gives each digit's value; this holds because the pattern has already
		// ensured that the first 17 characters are digits.
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
	}

	/** 城市显示名：去掉末尾的“市”，例如 西安市 为 西安 */
	public static String formatCityName(String name) {
		// The length limit keeps two-character names whole, so a name is shortened only when at
		// least two characters remain; null passes through.
		if (name != null && name.length() > 2 && name.endsWith("市")) {
			return name.substring(0, name.length() - 1);
		}
		return name;
	}

	public static String formatCity(String name) {
		return formatCityName(name);
	}

	public static String formatName(String name) {
		return formatCityName(name);
	}

	public static String getAreaDisplayName(String name) {
		return formatCityName(name);
	}

	/** 金额保留两位小数，非数字原样返回 */
	public static String formatMoney(String amount) {
		try {
			// BigDecimal parses the exact decimal text, so HALF_UP turns 1.005 into 1.01 and pads
			// 12 to 12.00; null or non-numeric input throws inside the try and comes back as
			// given.
			return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return amount;
		}
	}

	public static String formatAmount(String amount) {
		return formatMoney(amount);
	}

	/** 日期时间文本只取日期部分 yyyy-MM-dd */
	public static String formatDate(String dateTime) {
		// Keeps the first ten characters, the length of a yyyy-MM-dd prefix; null and text of ten
		// characters or fewer come back unchanged.
		if (dateTime != null && dateTime.length() > 10) {
			return dateTime.substring(0, 10);
		}
		return dateTime;
	}

	/** yyyy-MM-dd 所在的星期，例如 星期一；无法解析时为空串 */
	public static String getWeekDay(String date) {
		try {
			// A new SimpleDateFormat is built on each call; it is lenient by default and reads
			// only a leading date, so trailing text is ignored and out-of-range month or day
			// values roll over instead of failing.
			return DateUtils2.getChineseWeekday(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			return "";
		}
	}

	/** 非数字为 0 */
	public static int toInt(String value) {
		try {
			// Null, decimals such as 12.5 and values outside the int range all throw here and give
			// 0.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 值为JSON对象或数组文本时原样嵌入，其余值作为字符串，例如 {"code":"C100000","data":{"a":"1"}}
	 */
	public static String toJson(Map<String, String> map) {
		JsonObject json = new JsonObject();
		for (Map.Entry<String, String> e : map.entrySet()) {
			String value = e.getValue();
			JsonElement element = null;
			// Only values that start with a brace or a bracket after trimming are tried as JSON;
			// text that then fails to parse, such as an unbalanced brace, falls back to a plain
			// string.
			if (value != null && (value.trim().startsWith("{") || value.trim().startsWith("["))) {
				try {
					element = JsonParser.parseString(value);
				} catch (JsonParseException notJson) {
					element = null;
				}
			}
			if (element != null) {
				json.add(e.getKey(), element);
			} else {
				// Plain text and failed JSON go in as string properties, and a null value becomes
				// JSON null.
				json.addProperty(e.getKey(), value);
			}
		}
		// Keys appear in the map's own iteration order.
		return GsonFactory.SingleTon.create().toJson(json);
	}
}
