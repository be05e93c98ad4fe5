/*
 * Runs location outcomes on the looper it is given. Message 0 reloads the destination and route,
 * message 1 shows a locating-failure toast, and any other code is ignored.
 */
package com.zenmetec.app.ui.activity.pointMap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenmetec.app.ui.utils.ToastUtils;

class WorkSiteHandler extends Handler {
	
	final WorkSiteActivity activity;

	WorkSiteHandler(WorkSiteActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				activity.loadDestination();
				break;
			case 1:
				ToastUtils.showToast(activity, "定位失败");
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
