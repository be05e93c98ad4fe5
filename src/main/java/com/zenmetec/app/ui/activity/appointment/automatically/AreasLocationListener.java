/*
 * Receives location events for AppointAutoSelAreasActivity, stores the coordinates as strings in
 * its latitude and longitude fields, and asks its refreshHandler to redraw the list. A real fix
 * also updates the stored location in AppPreferences; when collectFields returns null, the
 * previously stored coordinates are used instead.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.AppPreferences;

class AreasLocationListener extends Listener {
	final AppointAutoSelAreasActivity activity;
	AreasLocationListener(AppointAutoSelAreasActivity activity){
		this.activity = activity;
	}
	@Override
	public void onEvent(Event event) {
		// Events of any other type are ignored.
		if (event instanceof LocationEvent) {
			BDLocation location = ((LocationEvent) event).collectFields();

			if (location != null) {
				activity.latitude = location.getLatitude() + "";
				activity.longitude = location.getLongitude() + "";
				AppPreferences.getInstance().updateLocation(location);
			} else {
				activity.latitude = AppPreferences.getInstance().getLatitude() + "" ;
				activity.longitude = AppPreferences.getInstance().getLongitude() + "";
			}

			// AreaRefreshHandler never reads the message code, so every location event triggers
			// the same dismiss and refresh.
			activity.refreshHandler.sendEmptyMessage(1);
		}
	}
}
