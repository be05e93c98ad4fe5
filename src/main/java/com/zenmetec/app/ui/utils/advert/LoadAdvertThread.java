/*
 * Runs AdvertLocator.showLocalAdvert on a new thread, so the advert callback fires from that
 * thread.
 */
package com.zenmetec.app.ui.utils.advert;

class LoadAdvertThread extends Thread {

	LoadAdvertThread(AdvertLocator owner) {
        	this.owner=owner;
        }

        @Override
        public void run() {
        	owner.showLocalAdvert();
        }
        
        final AdvertLocator owner;

    }
