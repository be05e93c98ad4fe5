/*
 * Posted to the UI thread when a location event carries no result; it shows a toast on the
 * point-collection activity.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.zenmetec.app.ui.utils.ToastUtils;

class LocationFailedRunnable implements Runnable {

	final LocationResultCallback parent;
	
	LocationFailedRunnable(LocationResultCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		ToastUtils.showToast(parent.activity, "定位失败");
	}

}
