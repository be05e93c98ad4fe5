/*
 * Updates the activity's latitude and longitude from the map centre once a pan or zoom finishes.
 * The start and in-progress callbacks do nothing, so positions during a drag are never recorded.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * 拖动地图：事故地点坐标跟随地图中心
 */
class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

	final CollectAccidentInfoActivity activity;

	MapStatusListener(CollectAccidentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// This overwrites the coordinates from the last location fix, so the dragged map position
		// is what gets kept.
		activity.longitude = status.target.longitude;
		activity.latitude = status.target.latitude;
	}

}
