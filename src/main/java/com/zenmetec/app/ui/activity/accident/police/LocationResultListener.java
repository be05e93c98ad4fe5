/*
 * Event listener for CollectAccidentInfoActivity that first dismisses any loading dialog. For a
 * LocationEvent, it copies the fix's coordinates, city code and address into the activity. The map
 * is centered and the my-location marker is set only on the first fix, tracked by isFirstLocate,
 * so later fixes update the values but leave the map where the user moved it.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 定位结果：记下坐标、地址和行政区划，地图移到定位点
 */
class LocationResultListener extends Listener {

	final CollectAccidentInfoActivity activity;

	LocationResultListener(CollectAccidentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Event e) {
		// This runs before the type check, so any event, including a failed fix or a non-location
		// event, ends the loading state.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (e instanceof LocationEvent) {
			BDLocation result = ((LocationEvent) e).collectFields();
			if (result == null) {
				ToastUtils.showToast(activity, "定位失败");
				return;
			}
			activity.latitude = result.getLatitude();
			activity.longitude = result.getLongitude();
			activity.areaCode = result.getCityCode();
			activity.locationView.setText(result.getAddrStr());
			// The flag is cleared before the map is moved, so only the first successful fix
			// repositions the map.
			if (activity.isFirstLocate) {
				activity.isFirstLocate = false;
				activity.baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(result.getRadius())
						.latitude(activity.latitude).longitude(activity.longitude).build());
				activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18)
						.target(new LatLng(activity.latitude, activity.longitude)).build()));
			}
		}
	}

}
