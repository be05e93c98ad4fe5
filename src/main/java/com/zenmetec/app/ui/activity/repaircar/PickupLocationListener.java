/*
 * Receives location events for the outlet list and stores the fix on the activity and in
 * AppPreferences. It then starts the outlet query on the UI thread.
 */
package com.zenmetec.app.ui.activity.repaircar;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.AppPreferences;

/**
 * 获得位置监听器 <br>
 */
class PickupLocationListener extends Listener {

    final RepairCarPickupOutletsListActivity activity;

    PickupLocationListener(RepairCarPickupOutletsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof LocationEvent) {
            final BDLocation bdLocation = ((LocationEvent) event).collectFields();
            if (bdLocation != null) {
                // region holds the latitude and title the longitude, as strings; for example, 30.5
                // becomes "30.5".
                activity.region = bdLocation.getLatitude() + "";
                activity.title = bdLocation.getLongitude() + "";
                AppPreferences.getInstance().setLatitude(bdLocation.getLatitude());
                AppPreferences.getInstance().setLongitude(bdLocation.getLongitude());
            } else {
                // Without a fix, the last saved coordinates are reused and the query still runs.
                activity.region = AppPreferences.getInstance().getLatitude() + "";
                activity.title = AppPreferences.getInstance().getLongitude() + "";
            }
            // Posted to the UI thread because the runnable dismisses the activity's dialog and
            // starts its task.
            activity.runOnUiThread(new PickupQueryRunnable(this));
        }
    }
}
