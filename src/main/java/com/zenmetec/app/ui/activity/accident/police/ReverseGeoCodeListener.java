/*
 * Receives reverse geocode results for lookups started by MapStatusChangeListener. On a result
 * with no error, it stores the address on the activity. It then posts a runnable that shows that
 * address in the address field.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {

	final MapStatusChangeListener parent;
	
	ReverseGeoCodeListener(MapStatusChangeListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

		if (!SearchResult.ERRORNO.NO_ERROR.equals(result.error)) {
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		// A failed lookup leaves the previous address in the field and on the activity.
		if (SearchResult.ERRORNO.NO_ERROR.equals(result.error)) {

			parent.activity.address = result.getAddress();

			parent.activity.runOnUiThread(new SetGeoAddressRunnable(this));
		}
	}

}
