/*
 * Runs one-shot Baidu geocoding requests: set a LatLngCallback or ReverseGeoCodeCallback, then
 * call geocode or reverseGeocode. Each request builds a new GeoCoder in the package-visible
 * geoCoder field and attaches a listener that reports to the callback and then destroys that
 * GeoCoder. If the SDK refuses the request, the GeoCoder is destroyed at once and the callback
 * gets an IllegalArgumentException reading failure. Callbacks are read when the result arrives,
 * not when the request starts.
 */
package com.zenmetec.app.mapper.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 地理编码的封装类
 */
public class MapGeoCoder {
    private static final String TAG = "MapGeoCoder";


    /**
     * reverse geoCode: latlng -> address.
     */
    public interface ReverseGeoCodeCallback {
        void onReverseResult(ReverseGeoCodeResult result);

        void onError(Exception ex);
    }

    /**
     * geoCode: address -> latlng.
     */
    public interface LatLngCallback {
        void onLatLng(LatLng latLng);

        void onError(Exception ex);
    }

    public void setReverseCallback(ReverseGeoCodeCallback reverseCallback) {
        this.reverseCallback = reverseCallback;
    }

    public ReverseGeoCodeCallback getReverseCallback() {
        return reverseCallback;
    }

    public void setLatLngCallback(LatLngCallback latLngCallback) {
        this.latLngCallback = latLngCallback;
    }

    public LatLngCallback getLatLngCallback() {
        return latLngCallback;
    }

    /**
     * geo code is to do the task to convert addr to latlng.
     */
    public void geocode(String city, String addr) {
        GeoCodeOption option = new GeoCodeOption();
        option.city(city);
        option.address(addr);
        doGeocode(option);
    }

    /**
     * reverse geo code so far as to convert the latlng to address.
     */
    public void reverseGeocode(LatLng latLng) {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        doReverseGeocode(option);
    }


    private void doReverseGeocode(ReverseGeoCodeOption option) {
        // Overwrites the field on each call; the listeners destroy whatever GeoCoder this field
        // holds when their result arrives.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new MapGeoCoderListener(this));
        boolean result = geoCoder.reverseGeoCode(option);
        // On a false return the GeoCoder is released here, and the error goes to the callback if
        // one is set.
        if (!result) {
            geoCoder.destroy();
            if (reverseCallback != null) {
                reverseCallback.onError(new IllegalArgumentException("failure"));
            }
        }
    }


    private void doGeocode(GeoCodeOption option) {
        geoCoder = GeoCoder.newInstance();
        // Forward requests use ForwardGeoCodeListener, while reverse ones use MapGeoCoderListener.
        geoCoder.setOnGetGeoCodeResultListener(new ForwardGeoCodeListener(this));
        boolean result = geoCoder.geocode(option);
        if (!result) {
            geoCoder.destroy();
            if (latLngCallback != null) {
                latLngCallback.onError(new IllegalArgumentException("failure"));
            }
        }
    }

    /**
     * Package-visible so the listener classes can read the callbacks and destroy the current
     * GeoCoder.
     */
    GeoCoder geoCoder;
    ReverseGeoCodeCallback reverseCallback;
    LatLngCallback latLngCallback;
}
