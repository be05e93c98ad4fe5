/*
 * Turns location-provider events into WorkSiteActivity's currentLocation and posts the next step
 * to the activity's main-thread handler. A location event without a fix falls back to the last
 * position saved in AppPreferences.
 */
package com.zenmetec.app.ui.activity.pointMap;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.utils.ToastUtils;

class WorkSiteLocationListener extends Listener {
	
	final WorkSiteActivity activity;

	WorkSiteLocationListener(WorkSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Event event) {
		// The locating dialog closes on every event, whatever its outcome.
		if (activity.locationDialog != null) {
			activity.locationDialog.dismiss();
		}

		if (event instanceof LocationEvent) {
			LocationEvent locationEvent = (LocationEvent) event;
			BDLocation location = locationEvent.collectFields();
			if (location != null) {
				double latitude  = location.getLatitude(); //获取纬度信息
				double longitude = location.getLongitude(); //获取经度信息
				String desc = longitude + "," + latitude;
				AppPreferences.getInstance().updateLocation(location);
				activity.currentLocation = new LatLng(latitude, longitude);
			} else {
				//检索最近一次定位的成功位置
				AppPreferences appData = AppPreferences.getInstance();
				double longitude = appData.getLongitude();
				double latitude  = appData.getLatitude();
				// The saved fallback counts as missing only when both coordinates are below zero,
				// as with -1,-1; then a toast shows and no message is posted.
				if (latitude < 0 && longitude < 0) {
					ToastUtils.showToast(activity, "定位出错");
					return;
				}
				activity.currentLocation = new LatLng(latitude, longitude);
			}
			// Removing a pending 0 before sending keeps at most one reload queued, even when fixes
			// arrive faster than the main thread handles them.
			if (!activity.fetchingSite) {
				activity.handler.removeMessages(0);
				activity.handler.sendEmptyMessage(0);
			}
		} else {
			// Any non-location event is reported as a failure through message 1, with the same
			// single-queued rule.
			activity.handler.removeMessages(1);
			activity.handler.sendEmptyMessage(1);
		}
	}
}
