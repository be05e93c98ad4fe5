package com.zenmetec.app.ui.utils;

/**
 * 数据操作回调后，进行用户界面的的数据更新
 * 
 * 
 */
public interface ResultCallback {

	/**
	 * 对于不需进行数据处理的结果回调，直接连接到用户界面进行信息显示或者提示框显示信息
	 * 
	 * @param requestCode
	 *            请求标识
	 * @param msg
	 *            结果信息
	 */
	public void onMessageResult(int requestCode, String msg);

	/**
	 * 把数据结果显示到相应界面的元素上。<br>
	 * 
	 * @param requestCode
	 *            请求标识<br>
	 * @param data
	 *            结果数据
	 */
	public void onDataResult(int requestCode,
			Object data);

}
