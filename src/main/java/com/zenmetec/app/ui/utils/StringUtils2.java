package com.zenmetec.app.ui.utils;

/**
 * 字符串工具类
 * 
 */
public class StringUtils2 {

	/**
	 * <p>
	 * Represents a failed index search.
	 * </p>
	 */
	public static final int INVALID_INDEX = -1;

	/**
	 * <p>
	 * Trims the supplied String and returns <code>null</code> if it is null.
	 * </p>
	 * 
	 * <pre>
	 * StringUtils2.trimOrNull(null) = null 
	 * StringUtils2.trimOrNull("") = ""
	 * StringUtils2.trimOrNull("  ") = "" 
	 * StringUtils2.trimOrNull("11") = "11"
	 * StringUtils2.trimOrNull(" 11 ") = "11"
	 * </pre>
	 * 
	 * @param source
	 *            the string to trim
	 * @return the given string after trimming, or <code>null</code> if it is
	 *         null
	 */
	public static String trimOrNull(String source) {
		// String.trim removes every leading or trailing char up to ' ', not only spaces.
		return source == null ? null : source.trim();
	}

	/**
	 * <p>
	 * Clean up the supplied String value and return <code>null</code> if it is
	 * empty.
	 * </p>
	 * 
	 * <pre>
	 * StringUtils2.trimToNull(null) = null 
	 * StringUtils2.trimToNull("") = null
	 * StringUtils2.trimToNull("  ") = null 
	 * StringUtils2.trimToNull("11") = "11"
	 * StringUtils2.trimToNull(" 11 ") = "11"
	 * </pre>
	 * 
	 * @param source
	 *            the string to set trim and check
	 * @return the trimmed given string, or <code>null</code> if it is null or
	 *         empty
	 */
	public static String trimToNull(String source) {
		String cleanString = trimOrNull(source);
		// Whitespace-only input trims to "" and therefore becomes null.
		return isEmpty(cleanString) ? null : cleanString;
	}

	/**
	 * The Empty String <code>""</code>.
	 */
	public static final String EMPTY = "";

	/**
	 * <p>
	 * Trims the source and returns the trimmed String, or an empty String if
	 * source is null
	 * </p>
	 * 
	 * <pre>
	 * StringUtils2.trimToEmpty(null) = ""
	 * StringUtils2.trimToEmpty("") = ""
	 * StringUtils2.trimToEmpty("  ") = ""
	 * StringUtils2.trimToEmpty("11") = "11"
	 * StringUtils2.trimToEmpty(" 11 ") = "11"
	 * </pre>
	 * 
	 * @param source
	 *            the string to trim
	 * @return the given string after trimming, or <code>empty String</code> if
	 *         it is null
	 */
	public static String trimToEmpty(String source) {
		return source == null ? EMPTY : source.trim();
	}

	/**
	 * Checks if a String is empty ("") or null.
	 * 
	 * <pre>
	 * StringUtils2.isEmpty(null) = true 
	 * StringUtils2.isEmpty("") = true
	 * StringUtils2.isEmpty("ab") = false
	 * StringUtils2.isEmpty("  ") = false
	 * </pre>
	 * 
	 * @param str
	 *            the String to check, may be null
	 * 
	 * @return <code>true</code> if the String is empty or null
	 */
	public static boolean isEmpty(String str) {
		// Whitespace counts as content here, so "  " is not empty.
		return str == null || str.length() == 0;
	}

}
