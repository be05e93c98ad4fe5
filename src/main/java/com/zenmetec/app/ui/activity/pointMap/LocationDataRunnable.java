/*
 * Runs on the UI thread, posted by GuideLocationListener, to push one location fix into the guide
 * activity's map, reached through the owning listener.
 */
package com.zenmetec.app.ui.activity.pointMap;

import com.baidu.mapapi.map.MyLocationData;

class LocationDataRunnable implements Runnable {
	
	final GuideLocationListener owner;
	private final MyLocationData locationData;

	LocationDataRunnable(GuideLocationListener owner, MyLocationData locationData) {
		this.owner = owner;
		this.locationData = locationData;
	}
	
	@Override
	public void run() {
		if (locationData != null) {
			owner.activity.baiduMap.setMyLocationData(locationData);
		}
	}
}
