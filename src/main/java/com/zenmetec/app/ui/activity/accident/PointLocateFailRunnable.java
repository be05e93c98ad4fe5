/*
 * Shows a 定位失败 toast on the UI thread when a location event for the accident point carries no
 * location.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.ui.utils.ToastUtils;

class PointLocateFailRunnable implements Runnable {

	final AccidentPointLocationCallback callback;

	PointLocateFailRunnable(AccidentPointLocationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// 提示定位失败
		ToastUtils.showToast(callback.activity, "定位失败");
	}
}
