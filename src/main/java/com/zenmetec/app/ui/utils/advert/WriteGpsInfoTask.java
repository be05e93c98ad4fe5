/*
 * Uploads the region string built by uploadLocation as GPS device info, tagged with the stored
 * user and channel ids. It runs on its own thread.
 */
package com.zenmetec.app.ui.utils.advert;

import com.zenmetec.app.services.WriteDeviceInfoService;
import com.zenmetec.app.support.AppPreferences;

class WriteGpsInfoTask implements Runnable {

	WriteGpsInfoTask(AdvertLocator owner, StringBuffer sb) {
		this.owner=owner;
		this.buffer=sb;

	}
	@Override
	public void run() {
		WriteDeviceInfoService wdi = new WriteDeviceInfoService("GPS");
		wdi.setGps(buffer.toString());
		wdi.upload(AppPreferences.getInstance().getBaiduUserId(), 
				AppPreferences.getInstance().getBaiduChannelId());
	}
	
	final AdvertLocator owner;
	private final StringBuffer buffer;
}
