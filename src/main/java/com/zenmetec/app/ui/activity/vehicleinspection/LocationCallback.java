/*
 * Receives location events for the station survey screen and keeps the activity's latitude and
 * longitude strings current. An event with a fix copies the coordinates to the activity and also
 * saves them in AppPreferences. An event without a fix reloads the last saved pair instead. Either
 * way the station list is then redrawn on the UI thread through NotifyAdapterRunnable, and events
 * of any other type are ignored.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.AppPreferences;

class LocationCallback extends Listener {

		final VehicleInspectionAppointmentSurveyActivity activity;

		LocationCallback(VehicleInspectionAppointmentSurveyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onEvent(Event event) {
			if (event instanceof LocationEvent) {
				BDLocation bDLocation = ((LocationEvent) event).collectFields();
				if (bDLocation != null) {
					// The coordinates are stored on the activity as text because the adapter only
					// checks whether latitude is null.
					activity.latitude = bDLocation.getLatitude() + "";
					activity.longitude = bDLocation.getLongitude() + "";
					AppPreferences.getInstance()
							.setLatitude(bDLocation.getLatitude());
					AppPreferences.getInstance().setLongitude(
							bDLocation.getLongitude());
				} else {
					// No fix: fall back to the last stored position
					activity.latitude = AppPreferences.getInstance()
							.getLatitude()
							+ "";
					activity.longitude = AppPreferences.getInstance()
							.getLongitude()
							+ "";
				}
				if (activity.latitude != null && activity.longitude != null) {
					// notifyDataSetChanged must run on the UI thread, so the refresh goes through
					// runOnUiThread, which runs it at once on that thread and posts it from any
					// other.
					activity.runOnUiThread(new NotifyAdapterRunnable(this));
				}

			}
		}
	}
