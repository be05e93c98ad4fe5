// Stand-in for the Baidu map SDK, which cannot be had here: the box around some points, used by the
// overlay managers' zoomToSpan.
package com.baidu.mapapi.model;

public class LatLngBounds {

	public final LatLng northeast;
	public final LatLng southwest;

	LatLngBounds(LatLng northeast, LatLng southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}

	public LatLng getCenter() {
		return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
	}

	public static class Builder {
		private double north = -90, south = 90, east = -180, west = 180;
		private boolean empty = true;

		public Builder include(LatLng point) {
			if (point != null) {
				empty = false;
				north = Math.max(north, point.latitude);
				south = Math.min(south, point.latitude);
				east = Math.max(east, point.longitude);
				west = Math.min(west, point.longitude);
			}
			return this;
		}

		/** Null when no point was included. */
		public LatLngBounds build() {
			return empty ? null : new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
		}
	}
}
