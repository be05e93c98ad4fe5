/*
 * Listener for the global finish broadcast that finishes the BaseActivity it was built with each
 * time onFinish is called.
 */
package com.zenmetec.app.ui.activity;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;

class BaseFinishListener implements ShouldFinishSelfGlobalBroadcastReceiver.GlobalFinishListener {
	
	final BaseActivity activity;
	
	BaseFinishListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.finish();
	}
}
