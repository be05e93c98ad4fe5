/*
 * Receives route-planning results for WorkSiteActivity and draws a successful driving route on its
 * map. The route uses the screen's own start and end markers, and the map is zoomed to fit the
 * route.
 */
package com.zenmetec.app.ui.activity.pointMap;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zenmetec.app.ui.utils.ToastUtils;

class WorkSiteRouteListener implements OnGetRoutePlanResultListener {

	final WorkSiteActivity activity;

	WorkSiteRouteListener(WorkSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// baiduMap is null after onDestroy, so a result arriving once the screen is gone is
		// dropped.
		if (activity.baiduMap == null) {
			return;
		}
		// Every result with an error, including an ambiguous address, stops here with a toast;
		// only NO_ERROR reaches the drawing code.
		if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			ToastUtils.showToast(activity, "未找到相关位置信息");
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// A new overlay is created for each result and becomes the map's marker-click
			// listener.
			DrivingRouteOverlay routeOverlay = activity.new WorkSiteRouteOverlay(activity.baiduMap);
			activity.baiduMap.setOnMarkerClickListener(routeOverlay);
			// 获取路线结果数据
			DrivingRouteLine routeLine = result.getRouteLines().get(0);
			// 为路线数据设置路线覆盖物
			routeOverlay.setData(routeLine);
			// 在地图上绘制路线覆盖物
			routeOverlay.addToMap();
			// Only the first returned route line is drawn, and then the map zooms to fit it.
			routeOverlay.zoomToSpan();
		}
	}
}
