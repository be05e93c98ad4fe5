// Stand-in for the Baidu map SDK, which cannot be had here: start and end of a navigation.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {

	LatLng startPoint;
	String startName;
	LatLng endPoint;
	String endName;

	public NaviParaOption startPoint(LatLng point) {
		this.startPoint = point;
		return this;
	}

	public NaviParaOption startName(String name) {
		this.startName = name;
		return this;
	}

	public NaviParaOption endPoint(LatLng point) {
		this.endPoint = point;
		return this;
	}

	public NaviParaOption endName(String name) {
		this.endName = name;
		return this;
	}
}
