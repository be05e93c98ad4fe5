/*
 * Receives default-city refresh notifications and reloads the hot recommendations in the bound
 * Home1Activity's slideshow.
 */
package com.zenmetec.app.ui.activity.home;

import android.content.Intent;

import com.zenmetec.app.ui.broadcastreceiver.RefreshDefaultCityBroadcastReceiver;

class DefaultCityRefreshListener implements RefreshDefaultCityBroadcastReceiver.DefaultCityRefreshListener {
	
	final Home1Activity activity;

	DefaultCityRefreshListener(Home1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(Intent intent) {
		// The slideshow may not be created yet, so a missing view skips the reload.
		if(activity.slideShowView != null) {
			activity.slideShowView.loadHotRecs();
		}
	}

}
