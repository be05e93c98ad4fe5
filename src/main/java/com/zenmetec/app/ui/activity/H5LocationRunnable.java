/*
 * Runs on the UI thread after H5LocationListener has stored a location, and calls the activity's
 * exitApp().
 */
package com.zenmetec.app.ui.activity;

class H5LocationRunnable implements Runnable {
	@Override
	public void run() {
		owner.activity.exitApp();
	}

	H5LocationRunnable(final H5LocationListener owner) {
		this.owner = owner;
	}

	final H5LocationListener owner;
}
