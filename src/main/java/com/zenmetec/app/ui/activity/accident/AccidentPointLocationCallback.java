/*
 * Turns a location event into state on AccidentPointActivity. The address goes into jbbh and the
 * coordinates into latitude and longitude. The point is then drawn on the Baidu map at zoom 18
 * with a locationIcon marker. On the first fix, PointLocationUpdateRunnable is posted to the UI
 * thread. An event with a null location posts PointLocateFailRunnable instead.
 */
package com.zenmetec.app.ui.activity.accident;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;

/**
 * 处理定位信息
 */
class AccidentPointLocationCallback extends Listener {

	final AccidentPointActivity activity;

	AccidentPointLocationCallback(AccidentPointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Event event) {
		// The dialog is closed before the type check, so an event that is not a LocationEvent also
		// closes it.
		if (activity.dialog != null)
			activity.dialog.dismiss();
		if (event instanceof LocationEvent) {
			BDLocation bdLocation = ((LocationEvent) event).collectFields();
			if (bdLocation != null) {
				// 获取当前位置信息
				activity.jbbh = bdLocation.getAddrStr();
				activity.latitude = bdLocation.getLatitude();
				activity.longitude = bdLocation.getLongitude();
				LatLng ll = new LatLng(activity.latitude, activity.longitude);

				// The direction is fixed at 100 rather than taken from the fix; only the radius
				// comes from bdLocation.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(bdLocation.getRadius())
						.direction(100)
						.latitude(activity.latitude)
						.longitude(activity.longitude)
						.build();
				activity.baiduMap.setMyLocationData(locData);
				MapStatus mapStatus = new MapStatus.Builder()
						.zoom(18).target(ll).build();
				MapStatusUpdate builder = MapStatusUpdateFactory.newMapStatus(mapStatus);
				activity.baiduMap.setMapStatus(builder);

				MarkerOptions option = new MarkerOptions()
						.position(ll)
						.icon(activity.locationIcon);
				activity.baiduMap.addOverlay(option);

				// firstLocate makes the address display and city level query run only once. Later
				// fixes only move the map and add another marker.
				if (activity.firstLocate) {
					activity.firstLocate = false;
					activity.runOnUiThread(new PointLocationUpdateRunnable(this, bdLocation));
				}
			} else {
				activity.runOnUiThread(new PointLocateFailRunnable(this));
			}
		}
	}
}
