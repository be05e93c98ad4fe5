/*
 * Pairs the two vehicle-origin certificate kinds with the codes "0" and "1". getMsgArray supplies
 * the labels in declaration order, and getCodeByMsg maps a chosen label back to its code.
 */
package com.zenmetec.app.ui.utils.type;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆来历证明类型
 */
public enum VehType implements Serializable {
	TYPE_OME_MADE("0", "机动车合格证书"), 
	TYPE_IMPORT("1", "进口货物证明书");

	/**
	 * 编码
	 */
	private String code;
	/**
	 * 名称
	 */
	private String name;

	private VehType(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Returns the label field, not the constant name that the enum's own name() method gives.
	 */
	public String getName() {
		return name;
	}

	public static String[] getMsgArray() {
		VehType[] values = VehType.values();
		List<String> msgs = new ArrayList<String>();
		for (int i = 0; i < values.length; i++) {
			msgs.add(values[i].name);
		}

		return msgs.toArray(new String[msgs.size()]);
	}
	
	/**
	 * 根据消息获取编码
	 * @param msg
	 * @return
	 */
	public static String getCodeByMsg(String msg){
		VehType[] values = VehType.values();
		for (int i = 0; i < values.length; i++) {
			if (TextUtils.equals(values[i].name, msg)){
				return values[i].code;
			}
		}
		
		// An unmatched or null label yields an empty string.
		return "";
	}
}
