/*
 * Handler that, on any message, turns off the sid flag in preferences, starts the push initializer
 * and starts advert location when today's date differs from the stored advert date.
 */
package com.zenmetec.app.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenmetec.app.communication.jsonclient.DateUtils2;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.utils.advert.AdvertLocator;

class UpdateCheckHandler extends Handler {

	final TmriActivity activity;

	UpdateCheckHandler(TmriActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AppPreferences.getInstance().setSidEnable(false);
		AppPreferences.getInstance().getPushInitial().startWork();

		// Compares the current date string with the stored one, so a missing or older stored date
		// triggers location.
		if (!TextUtils.equals(DateUtils2.getCurrentDate(), AppPreferences
				.getInstance().getAdvertFirstEveryday())) {
			
			(new AdvertLocator(activity)).startLocation();
		}
	}
}
