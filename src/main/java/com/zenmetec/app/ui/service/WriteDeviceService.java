/*
 * Uploads the user id and channel id stored in preferences through a WriteDeviceInfoService
 * created with "DEVICE", once per intent.
 */
package com.zenmetec.app.ui.service;

import android.app.IntentService;
import android.content.Intent;

import com.zenmetec.app.services.WriteDeviceInfoService;
import com.zenmetec.app.support.AppPreferences;

/**
 * <b>Class:</b> WriteDeviceService <br>
 * <b>Description:</b><br>
 * 上报设备信息。
 */
public class WriteDeviceService extends IntentService {

	public WriteDeviceService() {
		super("WriteDeviceService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Initialised in onCreate so that AppPreferences.getInstance is ready when onHandleIntent
		// runs.
		AppPreferences.init(this);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		WriteDeviceInfoService writeDeviceApi = new WriteDeviceInfoService("DEVICE");
		writeDeviceApi.upload(AppPreferences.getInstance().getBaiduUserId(), AppPreferences.getInstance().getBaiduChannelId());
		stopSelf();
	}
}
