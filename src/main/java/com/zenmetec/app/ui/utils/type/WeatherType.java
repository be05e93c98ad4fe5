/*
 * Maps nine weather conditions between the one-digit codes "1" to "9" and their display messages,
 * both ways. getMsgArray lists the messages in declaration order for a picker, and the two lookups
 * translate between a message and its code by a linear exact-match search.
 */
package com.zenmetec.app.ui.utils.type;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 气象条件
 */
public enum WeatherType implements Serializable {
	TYPE_01("1", "晴"), 
	TYPE_02("2", "阴"), 
	TYPE_03("3", "雨"),
	TYPE_04("4", "雪"),
	TYPE_05("5", "雾"), 
	TYPE_06("6", "大风"),
	TYPE_07("7", "沙尘"), 
	TYPE_08("8", "冰雹"), 
	TYPE_09("9", "其它");

	/**
	 * 类型编码
	 */
	private String code;
	/**
	 * 描述消息
	 */
	private String message;

	private WeatherType(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public static String[] getMsgArray() {
		WeatherType[] values = WeatherType.values();
		List<String> msgs = new ArrayList<String>();
		for (int i = 0; i < values.length; i++) {
			msgs.add(values[i].message);
		}

		return msgs.toArray(new String[msgs.size()]);
	}
	
	/**
	 * 根据消息获取编码
	 * @param msg
	 * @return
	 */
	public static String getCodeByMsg(String msg){
		WeatherType[] values = WeatherType.values();
		for (int i = 0; i < values.length; i++) {
			if (TextUtils.equals(values[i].message, msg)){
				return values[i].code;
			}
		}
		
		// Unmatched or null input yields an empty string rather than null; getMsgByCode behaves
		// the same way.
		return "";
	}
	
	/**
	 * 根据编码获取消息
	 * @param code
	 * @return
	 */
	public static String getMsgByCode(String code){
		WeatherType[] values = WeatherType.values();
		for (int i = 0; i < values.length; i++) {
			// Matching is exact, so "9" returns TYPE_09's message while "09" finds nothing.
			if (TextUtils.equals(values[i].code, code)){
				return values[i].message;
			}
		}
		
		return "";
	}
}
