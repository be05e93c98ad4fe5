/*
 * Feeds each Baidu location fix into its LocationProvider.
 */
package com.zenmetec.app.mapper.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度定位位置接收器
 */
class LocationReceiver implements BDLocationListener {
    final LocationProvider provider;

    LocationReceiver(LocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        provider.dispatcher.postAndDispatch(new LocationEvent(location));
        // These fields are updated after posting, so a listener that reads them while handling
        // this event may still see the previous fix.
        provider.lastLocation = location;
        provider.lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    }
}
