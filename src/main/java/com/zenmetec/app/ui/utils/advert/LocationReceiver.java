/*
 * Turns a location event into an advert request. Every event, whatever its type, leads to one
 * requestAdvert call, after which the receiver stops the provider and removes itself as observer.
 */
package com.zenmetec.app.ui.utils.advert;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.AppPreferences;

class LocationReceiver extends Listener {

    LocationReceiver(AdvertLocator owner) {
        	this.owner=owner;
        }
        @Override
        public void onEvent(Event event) {
            if (event instanceof LocationEvent) {
                LocationEvent le = (LocationEvent) event;
                BDLocation location = le.collectFields();
                if (location != null) {
                    AppPreferences.getInstance().updateLocation(location);
                    String pName = location.getProvince();
                    String cName = location.getCity();
                    double lati = location.getLatitude();
                    double logi = location.getLongitude();
                    // The string is city, longitude and latitude in that order, such as
                    // 深圳市,113.9,22.5. A null city becomes the text null.
                    owner.requestAdvert(cName+","+logi+","+lati);
                    owner.uploadLocation(pName, cName);
                } else {
                    owner.requestAdvert(null);
                }
                
            } else {
                owner.requestAdvert(null);
            }
            
            // locationManager must already be set by startLocationService, which also added this
            // observer.
            owner.locationManager.stop();
            owner.locationManager.removeObserver(owner.locationListener);
        }
        
        final AdvertLocator owner;
    }
