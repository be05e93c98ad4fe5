/*
 * Handles a location event for GuideController. It dismisses the waiting dialog, picks a city name
 * and coordinates, and posts the city to the controller's handler so that queryCity runs next.
 * Without a fix it uses the city short name from AppUserContext and the coordinates saved in
 * AppPreferences.
 */
package com.zenmetec.app.ui.activity.guide;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;

/**
 * 定位回调
 */
class GuideLocationListener extends Listener {

	final GuideController controller;
	
	GuideLocationListener(GuideController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onEvent(Event event) {
		if(event instanceof LocationEvent) {
			if(controller.dialog != null && controller.dialog.isShowing()) {
				controller.dialog.dismiss();
			}
			LocationEvent e = (LocationEvent)event;
			BDLocation location = e.collectFields();
			String cityName = null;
			if(location == null) {
				
				double lat, lon;
				lat = AppPreferences.getInstance().getLatitude();
				lon = AppPreferences.getInstance().getLongitude();
				cityName = AppUserContext.getCityShortName();
				controller.currentLocation = new StringBuilder().append(lon).append(",").append(lat).toString();
				
			} else {
			
				double lat = location.getLatitude();
				double lon = location.getLongitude();
				cityName = location.getCity();
				
				// 记录当前的经纬度地址
				AppPreferences.getInstance().updateLocation(location);
				
				controller.currentLocation = new StringBuilder().append(lon).append(",").append(lat).toString();
				
			}
			
			// The handler ignores a null obj, so a null city name ends the chain before any city
			// or site query.
			controller.handler.obtainMessage(0, cityName).sendToTarget();
			
		}
		// Runs for every event, not only a LocationEvent, so any event delivered here ends the
		// location request and unregisters the listener.
		controller.locationManager.stop();
		controller.locationManager.removeObserver(controller.locationCallback);
	}

}
