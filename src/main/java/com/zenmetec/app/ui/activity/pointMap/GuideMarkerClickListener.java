/*
 * Opens an info window over a tapped marker. The window's view is built by the activity from the
 * PointEntity stored under "point" in the marker's extra bundle.
 */
package com.zenmetec.app.ui.activity.pointMap;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class GuideMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	
	final GuideStationActivity activity;

	GuideMarkerClickListener(GuideStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Bundle extData = marker.getExtraInfo();
		if (extData != null) {
			PointEntity pointInfo = (PointEntity) extData.getSerializable("point");
			View infoView = activity.buildInfoView(pointInfo);
			LatLng ll      = marker.getPosition();
			// The last argument is the window's vertical pixel offset from the marker position.
			InfoWindow pop = new InfoWindow(infoView, ll, -47);
			activity.baiduMap.showInfoWindow(pop);
		}
		// Returning true consumes every marker tap, including taps on markers without an extra
		// bundle, which get no window.
		return true;
	}
}
