/*
 * Detects a press on the login screen held for at least 20 seconds and then shows a dialog listing
 * the device id and the Baidu user and channel ids. The press state lives in the activity's
 * touchDownTime, which this listener sets and resets.
 */
package com.zenmetec.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.zenmetec.app.support.DeviceInfo;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

class LoginTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A touchDownTime of -1 means no press is being tracked.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A second ACTION_DOWN while a press is tracked is ignored. Returning true for the
				// first one keeps the view receiving the rest of the gesture, including ACTION_UP.
				if (this.activity.touchDownTime != -1L) {
					return false;
				}
				this.activity.touchDownTime = event.getEventTime();
				return true;
			case MotionEvent.ACTION_UP:
				// a press held for at least 20 seconds shows the device info dialog
				if ((this.activity.touchDownTime > 0L) && (event.getEventTime() - this.activity.touchDownTime >= 20000L)) {
					// For example, a press down at 1000 ms and up at 21500 ms gives 20500 ≥ 20000,
					// so the dialog is shown and tracking is reset.
					StringBuffer sb = new StringBuffer();
					sb.append("deviceId:").append(DeviceInfo.getInstance().getDeviceId()).append("\n");
					sb.append("baiduUserId:").append(DeviceInfo.getInstance().getBaiduUserId()).append("\n");
					sb.append("baiduChanelId:").append(DeviceInfo.getInstance().getBaiduChannelId()).append("\n");
					DialogManager.getInstance().showMessageDialog(this.activity, "彩蛋", sb.toString(), "确定", new LoginDebugDialogClickListener(this), null, null);
					this.activity.touchDownTime = -1L;
					return true;
				}
				// A shorter press only clears tracking. Other actions, such as moves, fall through
				// to false and leave touchDownTime unchanged.
				this.activity.touchDownTime = -1L;
				return false;
		}
		return false;
	}

	LoginTouchListener(final LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;
}
