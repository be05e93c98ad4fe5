/*
 * Screen state callback for a BaseActivity: when the screen turns off, the activity's gesture lock
 * check runs, and when the user unlocks the device, a stop time is recorded and the
 * gesture-unlocked flag is cleared.
 */
package com.zenmetec.app.ui.activity;

import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.ui.listener.ScreenListener;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

class BaseScreenStateListener implements ScreenListener.ScreenStateCallback {
	
	final BaseActivity activity;
	
	BaseScreenStateListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Screen on alone does nothing; the unlock is handled in onUserPresent.
	 */
	@Override
	public void onScreenOn() {
		
	}
	
	@Override
	public void onScreenOff() {
		activity.checkGestureLock();
	}
	
	@Override
	public void onUserPresent() {
		// All three conditions must hold; otherwise the stored stop time and flag are kept as they
		// are.
		if (BaseActivity.gestureUnlocked && AuthSession.getInstance().hasState()
				&& StringUtils.isNotBlank(PacketEntity.sessionId)) {
			// 记录上一次退出程序界面时间
			BaseActivity.lastStopTime = DateFormatUtils.format(Calendar.getInstance(),
					"yyyy-MM-dd HH:mm:ss");
			BaseActivity.gestureUnlocked = false;
		}
	}
}
