// Stand-in for the Baidu map SDK, which cannot be had here. Without road data it plans the direct
// line between the two ends as the one driving route; ends without a point give RESULT_NOT_FOUND.
// The result reaches the listener later on the main thread, unless the search was destroyed.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;

public class RoutePlanSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		if (destroyed || option == null) {
			return false;
		}
		final DrivingRouteResult result = new DrivingRouteResult();
		LatLng from = option.from == null ? null : option.from.location;
		LatLng to = option.to == null ? null : option.to.location;
		if (from != null && to != null) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.routeLines.add(new DrivingRouteLine(Arrays.asList(from, to), (int) DistanceUtil.getDistance(from, to)));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}
}
