/*
 * Handler that moves its BannerActivity to the next screen on any message, whatever its what code
 * or payload.
 */
package com.zenmetec.app.ui.activity;

import android.os.Handler;
import android.os.Message;

class BannerRefreshHandler extends Handler {

	final BannerActivity activity;

	BannerRefreshHandler(BannerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.gotoNextScreen();
	}

}
