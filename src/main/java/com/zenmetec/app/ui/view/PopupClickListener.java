package com.zenmetec.app.ui.view;

/**
 * 摇号弹出框的操作回调
 */
public interface PopupClickListener {

	/** 返回 */
	void onShakeBackClick();

	/** 选定号牌 */
	void onBlockClick(String plate);

	/** 重新摇号 */
	void onShakeAgainClick();

	/** 选号时间到 */
	void onTimeStop();
}
