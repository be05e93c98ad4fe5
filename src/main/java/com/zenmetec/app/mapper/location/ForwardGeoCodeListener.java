/*
 * Delivers forward geocoding results from a MapGeoCoder request to its LatLngCallback, then
 * destroys the owner's GeoCoder.
 */
package com.zenmetec.app.mapper.location;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ForwardGeoCodeListener implements OnGetGeoCoderResultListener {

    final MapGeoCoder owner;

    ForwardGeoCodeListener(MapGeoCoder owner) {
        this.owner = owner;
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (owner.latLngCallback != null) {
            // Any code other than NO_ERROR becomes an IllegalArgumentException carrying the enum
            // name. With no callback set the result is dropped, but the GeoCoder is still
            // destroyed.
            if (SearchResult.ERRORNO.NO_ERROR.equals(result.error)) {
                owner.latLngCallback.onLatLng(result.getLocation());
            } else {
                owner.latLngCallback.onError(new IllegalArgumentException(result.error.name()));
            }
        }
        owner.geoCoder.destroy();
    }
}
