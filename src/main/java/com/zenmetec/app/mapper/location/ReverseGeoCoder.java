/*
 * Reverse-geocodes a point to province, city and district. Each call creates a new GeoCoder with a
 * ReverseGeoCoderListener, which reports through AddressCallback and then destroys it. A request
 * the SDK rejects is destroyed at once and reported as an IllegalArgumentException.
 */
package com.zenmetec.app.mapper.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class ReverseGeoCoder {

    GeoCoder geoCoder;
    /**
     * The listener reads this when the result arrives, not when the request is sent.
     */
    AddressCallback callback;

    public void setCallback(AddressCallback callback) {
        this.callback = callback;
    }

    public AddressCallback getCallback() {
        return callback;
    }

    public void reverseGeocode(LatLng latLng) {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        doReverseGeocode(option);
    }

    public interface AddressCallback {
        void onError(Exception ex);

        void onAddress(String province, String city, String district);
    }

    private void doReverseGeocode(ReverseGeoCodeOption option) {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCoderListener(this));
        boolean result = geoCoder.reverseGeoCode(option);
        if (!result) {
            geoCoder.destroy();
            if (callback != null) {
                callback.onError(new IllegalArgumentException("failure"));
            }
        }
    }
}
