// Stand-in for the Baidu map SDK, which cannot be had here. Its one-place gazetteer is the test
// position of com.baidu.location.FixedPosition: a point within AREA_RADIUS metres of it gets its
// address, an address naming its address, district or street gets its point; anything else is
// RESULT_NOT_FOUND. Results go to the listener set at the time they arrive, later on the main
// thread, and none arrive once the coder is destroyed.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.FixedPosition;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {

	static final double AREA_RADIUS = 50000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		if (destroyed || option == null || TextUtils.isEmpty(option.address)) {
			return false;
		}
		final GeoCodeResult result = new GeoCodeResult();
		result.address = option.address;
		BDLocation known = FixedPosition.location();
		String asked = (option.city == null ? "" : option.city) + option.address;
		if (known != null && (contains(asked, known.getAddrStr()) || contains(known.getAddrStr(), option.address)
				|| contains(asked, known.getDistrict()) || contains(asked, known.getStreet()))) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.location = new LatLng(known.getLatitude(), known.getLongitude());
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (destroyed || option == null || option.location == null) {
			return false;
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		BDLocation known = FixedPosition.location();
		if (known != null && DistanceUtil.getDistance(option.location,
				new LatLng(known.getLatitude(), known.getLongitude())) <= AREA_RADIUS) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.address = known.getAddrStr();
			ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
			detail.province = known.getProvince();
			detail.city = known.getCity();
			detail.district = known.getDistrict();
			detail.street = known.getStreet();
			detail.streetNumber = known.getStreetNumber();
			result.addressDetail = detail;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}

	private static boolean contains(String text, String part) {
		return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(part) && text.contains(part);
	}
}
