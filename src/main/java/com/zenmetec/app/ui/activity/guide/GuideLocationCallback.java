/*
 * Stores the device position for GuideSearchActivity as a longitude-first "lon,lat" string in
 * extraCode whenever a location event arrives. Having no fix, or a fix missing the city or
 * province, falls back to the coordinates saved in AppPreferences. Unlike GuideLocationListener,
 * it neither stops the provider nor unregisters itself.
 */
package com.zenmetec.app.ui.activity.guide;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.AppPreferences;

/**
 * 定位回调
 */
class GuideLocationCallback extends Listener {

	
	final GuideSearchActivity activity;
	
	GuideLocationCallback(GuideSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEvent(Event event) {
		if(event instanceof LocationEvent) {
			LocationEvent e = (LocationEvent)event;
			BDLocation location = e.collectFields();
			// A fix with valid coordinates but no city or province is still replaced by the saved
			// coordinates.
			if(location == null || location.getCity() == null || location.getProvince() == null) {
				
				double lon, lat;
				lat = AppPreferences.getInstance().getLatitude();
				lon = AppPreferences.getInstance().getLongitude();
				activity.extraCode = new StringBuilder().append(lon).append(",").append(lat).toString();
				
			} else {
			
				double lat = location.getLatitude();
				double lon = location.getLongitude();
				
				activity.extraCode = new StringBuilder().append(lon).append(",").append(lat).toString();
			}
		}
	}

}
