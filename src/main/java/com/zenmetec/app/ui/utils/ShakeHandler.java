/*
 * Receives the delayed message ShakeDetector sends after vibrating and calls onTimeout on the
 * detector's current listener, if there is one.
 */
package com.zenmetec.app.ui.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 摇一摇震动结束的消息处理
 */

class ShakeHandler extends Handler {
	final ShakeDetector owner;

	ShakeHandler(ShakeDetector owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener != null) {
			owner.listener.onTimeout();
		}
	}

}
