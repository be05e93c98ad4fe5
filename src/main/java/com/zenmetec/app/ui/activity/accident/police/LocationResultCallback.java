/*
 * Takes location results for the accident point screen. For a LocationEvent it copies the address
 * and coordinates onto the activity and centres the Baidu map on them at zoom 18. It then posts a
 * UI-thread runnable: one fills the address field, or, when no location came back, another shows a
 * failure toast.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;

class LocationResultCallback extends Listener {

	final CollectAccidentPointActivity activity;
	
	LocationResultCallback(CollectAccidentPointActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEvent(Event e) {
        // The loading dialog is dismissed for every event, including events that are not location
        // events.
        if (activity.loadingDialog != null) {
        	activity.loadingDialog.dismiss();
        }

        if (e instanceof LocationEvent) {
            BDLocation result = ((LocationEvent)e).collectFields();

            if (result != null) {
                activity.address = result.getAddrStr();
                activity.latitude = result.getLatitude();
                activity.longitude = result.getLongitude();

                // The map marker and camera use the coordinates just stored on the activity, so
                // the field and the map show the same point.
                LatLng position = new LatLng(activity.latitude, activity.longitude);

                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(result.getRadius())
                        .direction(100).latitude(activity.latitude)
                        .longitude(activity.longitude).build();
                activity.mBaiduMap.setMyLocationData(locData);
                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).target(position)
                        .build());
                activity.mBaiduMap.setMapStatus(u);

                activity.runOnUiThread(new SetAddressRunnable(this));
            } else {

                activity.runOnUiThread(new LocationFailedRunnable(this));
            }
        }
	}

}
