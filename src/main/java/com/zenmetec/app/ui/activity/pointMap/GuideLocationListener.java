/*
 * Receives location-provider events for GuideStationActivity. It closes the activity's locating
 * dialog on every event. For a location event that carries a fix, it saves the fix to
 * AppPreferences and stores it as the activity's myLocation. It then posts the fix to the UI
 * thread as MyLocationData, where LocationDataRunnable puts it on the map.
 */
package com.zenmetec.app.ui.activity.pointMap;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.AppPreferences;

class GuideLocationListener extends Listener {

    final GuideStationActivity activity;

    GuideLocationListener(GuideStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Event event) {
        // The dialog is closed on any event, including non-location events and location events
        // with no fix, so it never stays up once the provider reports.
        if (activity.locationDialog != null) {
            activity.locationDialog.dismiss();
        }

        if (event instanceof LocationEvent) {
            LocationEvent locationEvent = (LocationEvent) event;
            BDLocation location = locationEvent.collectFields();
            if (location != null) {
                double latitude  = location.getLatitude(); //获取纬度信息
                double longitude = location.getLongitude(); //获取经度信息
                AppConfig.logInfo(activity.logTag + ">>>locationListener  success>>>GPS:" + longitude + "," + latitude);
                // Saving the fix lets other screens start from the last known position;
                // WorkSiteActivity centres its map on these saved coordinates.
                AppPreferences.getInstance().updateLocation(location);
                activity.myLocation = new LatLng(latitude, longitude);
                MyLocationData locData = new MyLocationData.Builder()
                                        .accuracy(location.getRadius())
                                        .direction(100)
                                        .latitude(latitude)
                                        .longitude(longitude).build();
                // The map update is posted with runOnUiThread so it runs on the UI thread
                // whichever thread delivers the event; the listener passes itself so the runnable
                // can reach the activity's map.
                activity.runOnUiThread(new LocationDataRunnable(this,locData));
            }
        }
    }
}
