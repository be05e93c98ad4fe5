/*
 * Maps accident collision types between fixed two-digit codes and display messages, in both
 * directions. getMsgArray gives the messages in declaration order, so a picker built from it lines
 * up with values(); getCodeByMsg turns a chosen message back into its code and getMsgByCode does
 * the reverse.
 */
package com.zenmetec.app.ui.utils.type;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 事故碰撞类型
 */
public enum SelfAcciType implements Serializable {
	TYPE_01("01", "同向碰撞"), 
	TYPE_02("02", "对向碰撞"), 
	TYPE_03("03", "侧向碰撞"), 
	TYPE_99("99", "其他");

	/**
	 * 编码
	 */
	private String code;
	/**
	 * 描述消息
	 */
	private String message;

	private SelfAcciType(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Builds a new array on each call; index i holds the message of the i-th constant.
	 */
	public static String[] getMsgArray() {
		SelfAcciType[] values = SelfAcciType.values();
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
		SelfAcciType[] values = SelfAcciType.values();
		for (int i = 0; i < values.length; i++) {
			if (TextUtils.equals(values[i].message, msg)){
				return values[i].code;
			}
		}
		
		// Reached when nothing matches exactly, including a null message, so callers get an empty
		// string rather than null.
		return "";
	}
	
	/**
	 * 根据编码获取消息
	 * @param code
	 * @return
	 */
	public static String getMsgByCode(String code) {
		SelfAcciType[] values = SelfAcciType.values();
		for (int i = 0; i < values.length; i++) {
			if (TextUtils.equals(values[i].code, code)) {
				return values[i].message;
			}
		}

		return "";
	}
}
