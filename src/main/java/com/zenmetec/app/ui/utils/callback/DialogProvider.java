package com.zenmetec.app.ui.utils.callback;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框提供器
 * 指定对话框在请求期间如何显示
 *
 */
public interface DialogProvider {

	/**
	 * 判断当前请求的对话框是否为可显示（即是否存在对话框）
	 * 
	 * @return 对话框是否显示
	 */
	boolean isShown();

	/**
	 * 对话框创建后是否可被取消
	 * 
	 * @return 对话框是否可被取消
	 */
	boolean isCancelable();

	/**
	 * 创建要显示的对话框
	 * 
	 * @param context
	 *            创建环境
	 * @return 创建结果，创建成功则返回对话框，否则返回null
	 */
	Dialog createDialog(Context context);
}
