/*
 * Receives geocoder search results. On a successful reverse lookup, it stores the address on the
 * activity reached through the owner listener. It then posts an AddressDisplayRunnable through
 * runOnUiThread, so the view update happens on the UI thread.
 */
package com.zenmetec.app.ui.activity.accident;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 事故点地图相关
 */
class GeoCodeResultListener implements OnGetGeoCoderResultListener
{
	final ChangePointMapStatusListener owner;

	GeoCodeResultListener(ChangePointMapStatusListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
	{
		// A failed lookup stores nothing and posts nothing, so the previous address and confirm
		// button state stay as they were.
		if (SearchResult.ERRORNO.NO_ERROR.equals(result.error))
		{
			owner.activity.accidentAddress = result.getAddress();
			owner.activity.runOnUiThread(new AddressDisplayRunnable(this));
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result)
	{
		SearchResult.ERRORNO.NO_ERROR.equals(result.error);
	}
}
