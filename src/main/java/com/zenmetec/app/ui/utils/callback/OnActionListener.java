package com.zenmetec.app.ui.utils.callback;

/**
 * 点击动作监听器
 *
 */
public interface OnActionListener {
	// 点击事件
	void onClick(int actionId, Object tag);
}
