/*
 * Shows an error on an input field and interprets server response codes by comparing them with the
 * names of the ResponseCode constants.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.zenmetec.app.communication.ResponseCode;

/**
 * 输入提示与返回码判断
 */
public class InputUtils {

	/**
	 * 在输入框上显示错误提示并使其获得焦点
	 */
	public static void showInputError(Context context, EditText edit, int msgResId) {
		edit.setError(context.getString(msgResId));
		// Moves focus to the field with the error so the user lands on it.
		edit.requestFocus();
	}

	public static void showError(Context context, EditText edit, int msgResId) {
		showInputError(context, edit, msgResId);
	}

	/**
	 * 返回码是否表示“操作正常，但无数据返回”
	 */
	public static boolean isNoDataCode(String code) {
		// Compares against the constant's name, so the code must match it exactly; null gives
		// false.
		return ResponseCode.C100008.name().equals(code);
	}

	/**
	 * 返回码为空或表示无数据
	 */
	public static boolean isEmpty(String code) {
		// A null or empty code counts as empty, just like the no-data code.
		return TextUtils.isEmpty(code) || isNoDataCode(code);
	}
}
