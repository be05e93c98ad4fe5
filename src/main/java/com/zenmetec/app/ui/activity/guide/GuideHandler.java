/*
 * Runs on the given looper and turns each message whose obj is not null into a
 * controller.queryCity call with its string form.
 */
package com.zenmetec.app.ui.activity.guide;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class GuideHandler extends Handler {
		final GuideController controller;
		GuideHandler(GuideController controller, Looper looper) {
			super(looper);
			this.controller = controller;
		}
		@Override
		public void handleMessage(Message msg) {
			if(msg.obj != null) {
				controller.queryCity(msg.obj.toString());
			}
		}
	}
