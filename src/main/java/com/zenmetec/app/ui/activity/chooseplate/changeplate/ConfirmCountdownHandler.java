/*
 * For each message, advances VehChangeConfirmActivity's currentTime by 1000 and calls cancelTimer
 * once currentTime passes endTime.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.os.Handler;
import android.os.Message;

class ConfirmCountdownHandler extends Handler {
	final VehChangeConfirmActivity activity;

	ConfirmCountdownHandler(VehChangeConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.currentTime += 1000;
		// The comparison is strict, so a tick that lands exactly on endTime does not stop the
		// timer.
		if (activity.currentTime > activity.endTime) {
			activity.cancelTimer();
		}
	}
}
