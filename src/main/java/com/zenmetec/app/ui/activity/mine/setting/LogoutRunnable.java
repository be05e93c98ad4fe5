/*
 * Thread body for logout: calls the login manager's logout with true, then posts an empty message
 * to the settings handler.
 */
package com.zenmetec.app.ui.activity.mine.setting;

import android.os.Message;

class LogoutRunnable implements Runnable {

	final SettingActivity activity;
	
	LogoutRunnable(SettingActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		activity.userService.logout(true);
		Message msg = new Message();
		activity.handler.sendMessage(msg);
	}	
}
