/*
 * Handles location fixes for the handle-address map. Each fix updates the map's my-location data
 * and adds a marker for every entry in the activity's processAddresses. The map is recentred on
 * the first fix while autoLocate is set. Each marker title joins company name and address with an
 * underscore, which HandleAddressMarkerClickListener splits apart again. A null fix shows a toast
 * instead.
 */
package com.zenmetec.app.ui.activity.myillegal;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenmetec.app.serverservices.entity.ISurveilProcessAddressEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ToastUtils;

class HandleAddressLocationListener implements BDLocationListener
{

    final MyIllegalHandleAddressMapActivity activity;

    HandleAddressLocationListener(MyIllegalHandleAddressMapActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {

        if (location != null) {
            // Accuracy comes from the fix radius, while direction is a fixed 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);
            // autoLocate is cleared before the camera moves, so later fixes update the location
            // data but leave the camera where it is.
            if (activity.autoLocate) {
                activity.autoLocate = false;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(
                        location.getLatitude(), location.getLongitude()));
                activity.baiduMap.animateMapStatus(u);
            }
            for (ISurveilProcessAddressEntity entity : activity.processAddresses) {
                // Coordinates are parsed from strings with Double.valueOf, so a blank or
                // non-numeric value throws NumberFormatException.
                LatLng llA = new LatLng(Double.valueOf(entity.getLatitude()),
                        Double.valueOf(entity.getLongitude()));
                // The marker bitmap is created on first use and kept on the activity, so later
                // markers share it.
                if (activity.locationMarker == null) {
                    activity.locationMarker = BitmapDescriptorFactory
                            .fromResource(R.drawable.where_8);
                }
                // With company name A and address B the title is A_B; String.valueOf turns a null
                // name into the text null.
                MarkerOptions oA = new MarkerOptions()
                        .position(llA)
                        .icon(activity.locationMarker)
                        .title(new StringBuilder(String.valueOf(entity.getCompany_name()))
                                .append("_")
                                .append(entity.getCompany_address()).toString());

                // 在地图上添加Marker，并显示
                activity.baiduMap.addOverlay(oA);
                activity.baiduMap
                        .setOnMarkerClickListener(new HandleAddressMarkerClickListener(
                                this));
            }
        } else {
            ToastUtils.showToastResource(activity,
                    R.string.cannnot_get_location);
        }
    }

}
