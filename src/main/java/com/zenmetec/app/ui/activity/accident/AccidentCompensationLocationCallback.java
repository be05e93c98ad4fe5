/*
 * Handles a location event by dismissing the activity's request dialog if it is showing, choosing
 * coordinates and a city name, and posting the city to the activity's handler so chooseCity runs
 * on that handler's looper. A live fix is also saved through AppPreferences.updateLocation.
 * Without a fix, the stored preference coordinates and AppUserContext's short city name are used
 * instead. After any event, location or not, the locator is stopped and the activity's
 * locationListener is removed from it.
 */
package com.zenmetec.app.ui.activity.accident;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;

class AccidentCompensationLocationCallback extends Listener {
    final AccidentCompensationActivity activity;

    AccidentCompensationLocationCallback(AccidentCompensationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof LocationEvent) {
            if (activity.requestDialog != null
                    && activity.requestDialog.isShowing())
                activity.requestDialog.dismiss();
            LocationEvent locationEvent = (LocationEvent) event;
            BDLocation location = locationEvent.collectFields();

            double latitude, longitude;
            String address;
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                address = location.getCity();
                AppPreferences.getInstance().updateLocation(location);
                // locatedCity puts longitude first and then latitude, so a fix at latitude 39.9
                // and longitude 116.4 gives "116.4,39.9".
                activity.locatedCity = new StringBuilder().append(longitude)
                        .append(",").append(latitude).toString();
            } else {
                latitude = AppPreferences.getInstance().getLatitude();
                longitude = AppPreferences.getInstance().getLongitude();
                address = AppUserContext.getCityShortName();
                activity.locatedCity = new StringBuilder().append(longitude)
                        .append(",").append(latitude).toString();
            }
            activity.handler.obtainMessage(0, address).sendToTarget();
        }
        activity.locator.stop();
        activity.locator.removeObserver(activity.locationListener);
    }
}
