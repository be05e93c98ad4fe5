/*
 * Handler that ignores the contents of each message it receives and calls the activity's
 * loadPhotoStatus on the handler's looper thread.
 */
package com.zenmetec.app.ui.activity.accident;

import android.os.Handler;
import android.os.Message;

class VerifyDamagePhotoHandler extends Handler {

	final VerifyDamagePhotoActivity activity;

	VerifyDamagePhotoHandler(VerifyDamagePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadPhotoStatus();
	}
}
