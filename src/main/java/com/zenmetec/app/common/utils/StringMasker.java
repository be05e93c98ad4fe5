/*
 * Replaces chosen character ranges with '*' to hide parts of ID numbers and similar strings. Also
 * offers UTF-8 URL encoding and a check for province names.
 */
package com.zenmetec.app.common.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串屏蔽
 */
public class StringMasker {

	/**
	 * 身份证屏蔽处理
	 * 
	 * @param idCard
	 */
	public static String maskIdCard(String idCard) {
		if (TextUtils.isEmpty(idCard))
			return idCard;
		String rtn = idCard;
		// 18 characters keep the first 6 and last 4; 5 to 10 characters mask only the last 4; 4 or
		// fewer come back unchanged.
		if (idCard.length() > 10)
			rtn = maskRange(idCard, 6, idCard.length() - 4);
		else if (idCard.length() > 4)
			rtn = maskRange(idCard, idCard.length() - 4, idCard.length());
		return rtn;
	}

	/**
	 * 保留前3位和后4位，其余字符用*屏蔽
	 * 
	 * @param str
	 */
	public static String maskMiddle(String str) {
		return maskRange(str, 3, str.length() - 4);
	}

	/**
	 * 保留后6位，其余字符用*屏蔽
	 * 
	 * @param str
	 */
	public static String maskHead(String str) {
		// For strings shorter than 6 characters, to is negative, so maskRange resets it to the
		// length and masks every character: "abc" gives "***".
		return maskRange(str, 0, str.length() - 6);
	}
	
	/**
	 * 屏蔽字符的第5到倒数第5位置，用*代替
	 * @param idCard
	 */
	public static String maskDigits(String idCard){
		if(StringUtils.isNotBlank(idCard)){
			// Over 10 characters keep the first and last 4; 5 to 10 keep only the first 4; 1 to 4
			// mask only the first character.
			if(idCard.length()>10){
				idCard = maskRange(idCard, 4, idCard.length()-4);
			}else if(idCard.length() > 4){
				idCard = maskRange(idCard, 4, idCard.length());
			}else if(idCard.length()>0){
				idCard = "*" + idCard.substring(1);
			}
		}
		return idCard;
	}

	/**
	 * 将[from, to)范围内的字符替换为*
	 */
	public static String maskRange(String str,int from,int to){
		if(org.apache.commons.lang.StringUtils.isBlank(str)){
			return str;
		}
		if(to > str.length())
			to = str.length();
		
		// A start at or past the end moves to just past the middle: "abcd" with from 6 becomes 2
		// and gives "ab**". If from then exceeds to, masking runs to the end.
		if(str.length() - from <= 0){
			from = (str.length()-1)/2 + 1;
		}
		
		if(from>to)
			to = str.length();
		
		String rtn = str.substring(0,from);
		
		while (from<to) {
			rtn += "*";
			++from;
		}
		rtn += str.substring(to);
		return rtn;
	}
	
	
	/**
	 * 对字符串URLEncode
	 * @param str
	 */
	public static String urlEncode(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
	
	/**
	 * 判断是否存在省市信息
	 * @param str
	 */
	public static boolean containsProvince(String str){
		boolean result = false;
		String[] letters = new String[]{"北京","天津","河北","山西","内蒙","辽宁","吉林","黑龙江",
				"上海","安徽","江苏","浙江","福建","江西","山东","河南","湖北","湖南","广东","广西","海南","重庆","四川",
				"贵州","云南","陕西","甘肃","青海","宁夏","新疆","西藏"};
		// Stops at the first listed name found in str; null input gives false.
		for(String letter:letters){
			result = org.apache.commons.lang.StringUtils.contains(str, letter);
			if(result)
				break;
		}
		return result;
	}

}
