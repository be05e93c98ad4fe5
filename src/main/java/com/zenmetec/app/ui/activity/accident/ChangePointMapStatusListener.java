/*
 * Reacts to the user dragging the map on the change point screen. Only the end of a move is
 * handled: the map's target coordinates are stored on the activity and a reverse geocode of that
 * point is started.
 */
package com.zenmetec.app.ui.activity.accident;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * 地图移动事件
 */
class ChangePointMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

	final ChangePointActivity activity;

	ChangePointMapStatusListener(ChangePointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
		// 开始移动
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		// 移动结束后需要调用百度地址转换成地名的方法
		LatLng target = arg0.target;
		activity.longitude = target.longitude;
		activity.latitude = target.latitude;
		ReverseGeoCodeOption option = new ReverseGeoCodeOption();
		option.location(target);
		// A new GeoCoder is created for every finished move, and its result listener is a
		// GeoCodeResultListener built from this listener.
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.reverseGeoCode(option);
		geoCoder.setOnGetGeoCodeResultListener(new GeoCodeResultListener(this));
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {
	}
}
