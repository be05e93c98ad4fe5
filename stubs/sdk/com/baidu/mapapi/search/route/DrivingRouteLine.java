// Stand-in for the Baidu map SDK, which cannot be had here: one planned driving route, as the points
// it passes through and its length.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {

	private final List<LatLng> wayPoints;
	private final int distance;

	DrivingRouteLine(List<LatLng> wayPoints, int distance) {
		this.wayPoints = wayPoints;
		this.distance = distance;
	}

	/** From the start to the terminal, both included. */
	public List<LatLng> getWayPoints() {
		return wayPoints;
	}

	/** Metres. */
	public int getDistance() {
		return distance;
	}
}
