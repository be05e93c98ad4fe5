/*
 * Receives the empty message posted after logout. It passes each message to the base Handler
 * without further handling.
 */
package com.zenmetec.app.ui.activity.mine.setting;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {

	final SettingActivity activity;
	
	SettingHandler(SettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
	
}
