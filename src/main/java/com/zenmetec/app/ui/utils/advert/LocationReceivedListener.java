/*
 * When a location notification arrives, stops the provider and unregisters itself from the client.
 * The received location is not read.
 */
package com.zenmetec.app.ui.utils.advert;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceivedListener implements BDLocationListener {

	LocationReceivedListener(AdvertLocator owner) {
        	this.owner=owner;
        }
        @Override
        public void onReceiveLocation(BDLocation location) {
            owner.locationManager.stop();
            owner.locationManager.getClient().unRegisterLocationListener(this);
        }
        
        final AdvertLocator owner;
    }
