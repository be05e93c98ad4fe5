/*
 * Adapts the activity's marker options list to the Baidu OverlayManager base class, so that base
 * class can add all markers to the map and zoom to fit them.
 */
package com.zenmetec.app.ui.activity.pointMap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.overlayutil.OverlayManager;

import java.util.List;

class GuideOverlayManager extends OverlayManager {
	
	private final List overlayOptions;
	final GuideStationActivity activity;

	GuideOverlayManager(GuideStationActivity activity, BaiduMap baiduMap, List overlayOptions) {
		super(baiduMap);
		this.activity = activity;
		this.overlayOptions = overlayOptions;
	}

	@Override
	public boolean onPolylineClick(Polyline arg0) {
		return true;
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Marker taps are not consumed here, while polyline taps are (true above).
		return false;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		// The base class reads the markers from this list, which is the activity's own list
		// reference, not a copy.
		return overlayOptions;
	}
}
