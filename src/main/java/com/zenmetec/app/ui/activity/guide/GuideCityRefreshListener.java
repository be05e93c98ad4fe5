/*
 * Handles default-city broadcasts by reloading the host URL, organ code and city name from GPS
 * preferences into the activity. It then resets the selection to the first strip entry, redraws
 * the strip and re-queries sites. The intent argument is never read.
 */
package com.zenmetec.app.ui.activity.guide;

import android.content.Intent;

import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.broadcastreceiver.RefreshDefaultCityBroadcastReceiver;

class GuideCityRefreshListener implements RefreshDefaultCityBroadcastReceiver.DefaultCityRefreshListener{
	final GuideActivity activity;
	
	GuideCityRefreshListener(final GuideActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh(Intent i) {
		activity.hostUrl = AppPreferences.getInstance().getGpsYm();
		activity.organCode = AppPreferences.getInstance().getGpsFzjg();
		activity.cityButton.setText(AppPreferences.getInstance().getGpsCity());
	
		activity.selectedItem = activity.items.get(0);
		activity.topView.setSelectItemId(activity.selectedItem.siteId);
		activity.topView.setItemDate(activity.items);	
		activity.dataManager.queryPlaceSites(activity.organCode, activity.selectedItem.code, activity.hostUrl);
	}
}
