/*
 * Runs AdvertLocator.startLocationService on a new thread instead of the caller's.
 */
package com.zenmetec.app.ui.utils.advert;

class InitLocationThread extends Thread {

	InitLocationThread(AdvertLocator owner) {
        	this.owner=owner;
        }

        @Override
        public void run() {
        	owner.startLocationService();
        }
        
        final AdvertLocator owner;

    }
