/*
 * Turns a reverse geocoding result for a ReverseGeoCoder into its three address parts and destroys
 * that owner's GeoCoder.
 */
package com.zenmetec.app.mapper.location;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ReverseGeoCoderListener implements OnGetGeoCoderResultListener {
    final ReverseGeoCoder owner;

    ReverseGeoCoderListener(ReverseGeoCoder owner) {
        this.owner = owner;
    }

    /**
     * Empty because ReverseGeoCoder sends only reverse requests.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (owner.callback != null) {
            if (SearchResult.ERRORNO.NO_ERROR.equals(result.error)) {
                // On NO_ERROR only province, city and district from the address detail are passed
                // on; other codes become an IllegalArgumentException named after the error.
                ReverseGeoCodeResult.AddressComponent component = result.getAddressDetail();
                owner.callback.onAddress(component.province, component.city, component.district);
            } else {
                owner.callback.onError(new IllegalArgumentException(result.error.name()));
            }
        }
        owner.geoCoder.destroy();
    }
}
