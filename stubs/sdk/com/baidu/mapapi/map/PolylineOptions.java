// Stand-in for the Baidu map SDK, which cannot be had here: describes a Polyline (used by the
// route overlay).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

	private List<LatLng> points = new ArrayList<LatLng>();
	private int color = 0xAA3366FF;
	private int width = 6;

	public PolylineOptions points(List<LatLng> points) {
		this.points = new ArrayList<LatLng>(points);
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions width(int width) {
		this.width = width;
		return this;
	}

	@Override
	Overlay createOverlay() {
		if (points.size() < 2) {
			throw new IllegalArgumentException("a polyline needs two points at least");
		}
		Polyline line = new Polyline();
		line.points = points;
		line.color = color;
		line.width = width;
		return line;
	}
}
