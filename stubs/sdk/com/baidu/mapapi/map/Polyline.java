// Stand-in for the Baidu map SDK, which cannot be had here: a line through points of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {

	List<LatLng> points = new ArrayList<LatLng>();
	int color;
	int width;

	public List<LatLng> getPoints() {
		return points;
	}
}
