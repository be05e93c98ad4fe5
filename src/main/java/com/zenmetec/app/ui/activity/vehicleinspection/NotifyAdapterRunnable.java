/*
 * Redraws the survey station list when LocationCallback posts it to the UI thread, and does
 * nothing while the activity has no station adapter yet.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

class NotifyAdapterRunnable implements Runnable {

		final LocationCallback callback;

		NotifyAdapterRunnable(LocationCallback callback) {
			this.callback = callback;
		}

		@Override
		public void run() {
			if (callback.activity.stationAdapter != null) {
				callback.activity.stationAdapter.notifyDataSetChanged();
			}

		}
	}
