/*
 * Applies the first location fix to the accident point screen on the UI thread. It shows the
 * stored jbbh address, enables the next button, and queries the city level using the city name
 * with 市 removed.
 */
package com.zenmetec.app.ui.activity.accident;

import android.text.TextUtils;

import com.baidu.location.BDLocation;

class PointLocationUpdateRunnable implements Runnable {

	final AccidentPointLocationCallback callback;
	private final BDLocation location;

	PointLocationUpdateRunnable(AccidentPointLocationCallback callback, BDLocation location) {
		this.callback = callback;
		this.location = location;
	}

	@Override
	public void run() {
		// 更新交通事故发生地点信息
		callback.activity.locationText.setText(callback.activity.jbbh);
		callback.activity.nextButton.setEnabled(true);
		String cityName = location.getCity();
		if (!TextUtils.isEmpty(cityName) && cityName.contains("市")) {
			cityName = cityName.replace("市", "");
		}
		callback.activity.queryCityLevel(callback.activity, cityName);
	}
}
