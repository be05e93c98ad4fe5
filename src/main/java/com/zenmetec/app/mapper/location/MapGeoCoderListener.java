/*
 * Handles geocoding results for a MapGeoCoder, which attaches it to reverse requests. Either kind
 * of result is passed to the matching owner callback, and the owner's GeoCoder is then destroyed.
 */
package com.zenmetec.app.mapper.location;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class MapGeoCoderListener implements OnGetGeoCoderResultListener {
    final MapGeoCoder owner;

    MapGeoCoderListener(MapGeoCoder owner) {
        this.owner = owner;
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (owner.reverseCallback != null) {
            // NO_ERROR passes the whole result on; any other code becomes an
            // IllegalArgumentException named after the error.
            if (SearchResult.ERRORNO.NO_ERROR.equals(result.error)) {
                owner.reverseCallback.onReverseResult(result);
            } else {
                owner.reverseCallback.onError(new IllegalArgumentException(result.error.name()));
            }
        }
        // Runs even with no callback set, so the GeoCoder is released on every reverse result.
        owner.geoCoder.destroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (owner.latLngCallback != null) {
            if (SearchResult.ERRORNO.NO_ERROR.equals(result.error)) {
                owner.latLngCallback.onLatLng(result.getLocation());
            } else {
                owner.latLngCallback.onError(new IllegalArgumentException(result.error.name()));
            }
        }
        owner.geoCoder.destroy();
    }
}
