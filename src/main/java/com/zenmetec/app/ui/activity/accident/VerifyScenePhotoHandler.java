/*
 * Handler that ignores the contents of each message it receives and calls the activity's startLoad
 * on the handler's looper thread.
 */
package com.zenmetec.app.ui.activity.accident;

import android.os.Handler;
import android.os.Message;

class VerifyScenePhotoHandler extends Handler {

	final VerifyScenePhotoActivity activity;

	VerifyScenePhotoHandler(VerifyScenePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.startLoad();
	}
}
