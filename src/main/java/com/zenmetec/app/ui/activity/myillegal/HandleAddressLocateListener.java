/*
 * Moves the handle-address map to the device position when a location fix arrives, and stops the
 * animation on the activity's location icon.
 */
package com.zenmetec.app.ui.activity.myillegal;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class HandleAddressLocateListener implements BDLocationListener
{
    final MyIllegalHandleAddressMapActivity activity;

    HandleAddressLocateListener(MyIllegalHandleAddressMapActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Receive location
     * 
     * @param location
     */
    @Override
    public void onReceiveLocation(BDLocation location)
    {
        // A null location changes nothing, so the map stays where it is and the icon keeps any
        // running animation.
        if (location != null) {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location
                    .getLatitude(), location.getLongitude()));
            activity.baiduMap.animateMapStatus(u);
            activity.locationIcon.clearAnimation();
        }
    }

}
