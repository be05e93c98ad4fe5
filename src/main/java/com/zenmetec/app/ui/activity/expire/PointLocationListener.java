/*
 * Receives location events for the site list. Every event closes the loading dialog, and only the
 * first location event starts loading the list, with a GPS string taken from the fix or, if there
 * is none, from the stored location.
 */
package com.zenmetec.app.ui.activity.expire;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.AppPreferences;

class PointLocationListener extends Listener {

    final PointListActivity activity;

    PointLocationListener(PointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Event event) {
        if(activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        AppConfig.logInfo(activity.tag + ">>>locationListener>>>" + event);
        if (event instanceof LocationEvent) {
            BDLocation location = ((LocationEvent) event).collectFields();
            if (activity.firstLocation) {
                if (location != null) {
                    // The local names are swapped relative to the getters, so the string puts
                    // longitude first; for example, a fix at latitude 30.5, longitude 114.3 gives
                    // "114.3,30.5", the same order the fallback below uses.
                    double longitude = location.getLatitude();
                    double latitude = location.getLongitude();
                    String longitudeStr = new StringBuilder(String.valueOf(latitude))
                            .append(",").append(longitude).toString();
                    AppConfig.logInfo(activity.tag + ">>>locationListener  success>>>GPS:"
                            + longitudeStr);
                    activity.loadPointList(longitudeStr);
                    // The fresh fix is stored so that a later failed fix can fall back to it.
                    AppPreferences.getInstance().updateLocation(location);
                } else {
                    double longitude = AppPreferences.getInstance().getLongitude();
                    double latitude = AppPreferences.getInstance().getLatitude();
                    AppConfig.logInfo(activity.tag + ">>>locationListener  fail>>>GPS:" + longitude
                            + "," + latitude);
                    // When both stored values are negative, no GPS is passed and the list loads
                    // with null.
                    if (latitude < 0 && longitude < 0) {
                        activity.loadPointList(null);
                    } else {
                        String longitudeStr = new StringBuilder(String.valueOf(longitude))
                                .append(",").append(latitude).toString();
                        activity.loadPointList(longitudeStr);
                    }
                }
                // Set even when loading used the fallback, so later events never reload the list.
                activity.firstLocation = false;
            }
        }
    }
}
