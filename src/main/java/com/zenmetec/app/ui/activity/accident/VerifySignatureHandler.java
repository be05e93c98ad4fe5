/*
 * Handler that ignores the contents of each message it receives and calls the activity's
 * startCheckTask on the handler's looper thread.
 */
package com.zenmetec.app.ui.activity.accident;

import android.os.Handler;
import android.os.Message;

class VerifySignatureHandler extends Handler {

	final VerifySignatureActivity activity;

	VerifySignatureHandler(VerifySignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.startCheckTask();
	}
}
