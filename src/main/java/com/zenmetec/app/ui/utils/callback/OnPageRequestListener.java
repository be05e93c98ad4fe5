package com.zenmetec.app.ui.utils.callback;

/**
 * 分页请求监听器
 *
 */
public interface OnPageRequestListener {
	/**
	 * 当某页请求事件被触发
	 * 
	 * @param page
	 *            页码
	 */
	void onPageRequest(int page);
}
