/*
 * Hides any open marker info window whenever the map is touched; GuideStationActivity registers it
 * only when the point menu is enabled.
 */
package com.zenmetec.app.ui.activity.pointMap;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class GuideMapTouchListener implements BaiduMap.OnMapTouchListener {

	final GuideStationActivity activity;

	GuideMapTouchListener(GuideStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouch(MotionEvent arg0) {
		activity.baiduMap.hideInfoWindow();
	}
}
