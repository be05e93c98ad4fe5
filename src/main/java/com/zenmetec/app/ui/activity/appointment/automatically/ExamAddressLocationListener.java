/*
 * Receives location events for AppointAutoSelExamAddressActivity, stores the coordinates as
 * strings in its latitude and longitude fields, and posts to its refreshHandler. Unlike
 * AreasLocationListener, it only reads AppPreferences, using the stored coordinates when
 * collectFields returns null.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.AppPreferences;

class ExamAddressLocationListener  extends Listener {
	final AppointAutoSelExamAddressActivity activity;
	ExamAddressLocationListener(AppointAutoSelExamAddressActivity activity){
		this.activity = activity;
	}
	@Override
	public void onEvent(Event event) {
		if (event instanceof LocationEvent) {
			BDLocation location = ((LocationEvent) event).collectFields();

			if (location != null) {
				activity.latitude = location.getLatitude() + "";
				activity.longitude = location.getLongitude() + "";
			} else {
				// This listener never writes these stored values; AreasLocationListener does when
				// it gets a real fix.
				activity.latitude = AppPreferences.getInstance().getLatitude() + "" ;
				activity.longitude = AppPreferences.getInstance().getLongitude() + "";
			}

			// ExamRefreshHandler ignores the message code; the message only triggers the dismiss
			// and refresh.
			activity.refreshHandler.sendEmptyMessage(1);
		}
	}
}
