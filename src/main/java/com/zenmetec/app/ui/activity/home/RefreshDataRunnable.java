/*
 * Delayed task posted by HomeDataCallback that sends the should-refresh-data broadcast, using that
 * callback's activity as the context.
 */
package com.zenmetec.app.ui.activity.home;

import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;

class RefreshDataRunnable implements Runnable {
	final HomeDataCallback callback;
	
	RefreshDataRunnable(HomeDataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		//发送广播，通知刷新数据
		ShouldRefreshDataBroadcaseReceiver.send(callback.activity);
	}
}
