/*
 * Callback that hands a single string value to its receiver.
 */
package com.zenmetec.app.ui.utils.drive;

/**
 * 获取值
 */
public interface ValueCallback {
	public void onValue(String value);
}
