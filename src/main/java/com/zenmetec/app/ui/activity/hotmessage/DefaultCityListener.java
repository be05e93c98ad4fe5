/*
 * Relays a default-city refresh broadcast to its HotMessageActivity, which re-reads the GPS city
 * from preferences and reloads the hot list for it.
 */
package com.zenmetec.app.ui.activity.hotmessage;

import android.content.Intent;

import com.zenmetec.app.ui.broadcastreceiver.RefreshDefaultCityBroadcastReceiver;

class DefaultCityListener implements RefreshDefaultCityBroadcastReceiver.DefaultCityRefreshListener {
	
	final HotMessageActivity activity;
	
	DefaultCityListener( HotMessageActivity activity ){
		this.activity = activity;
	}

	@Override
	public void onRefresh(Intent intent) {
		activity.loadDefaultCity();
	}
	
}
