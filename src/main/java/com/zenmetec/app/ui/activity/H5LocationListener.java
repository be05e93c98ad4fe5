/*
 * On a LocationEvent with a non-null BDLocation, copies its latitude and longitude onto the
 * activity and queues H5LocationRunnable on the UI thread. Other event types are ignored.
 */
package com.zenmetec.app.ui.activity;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;

class H5LocationListener extends Listener {
    @Override
    public void onEvent(Event event) {
		if (event instanceof LocationEvent) {
			LocationEvent e = (LocationEvent) event;
			BDLocation bdLocation = e.collectFields();
			if (bdLocation != null) {
				this.activity.latitude = bdLocation.getLatitude();
				this.activity.longitude = bdLocation.getLongitude();
				this.activity.runOnUiThread(new H5LocationRunnable(this));
			}
			// The client is stopped even when collectFields returned null, so each start of the
			// client yields at most one handled location event.
			this.activity.locationClient.stop();
		}
	}

	H5LocationListener(final H5FromServerActivity activity) {
		this.activity = activity;
	}

	final H5FromServerActivity activity;
}
