/*
 * Applies GuideController results to GuideActivity: site lists go to the adapter, errors clear it,
 * and a resolved city updates the city button.
 */
package com.zenmetec.app.ui.activity.guide;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;

import java.util.List;

class GuideResultCallback implements GuideController.GuideCallback {
		final GuideActivity activity;
		GuideResultCallback(GuideActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onSitesLoaded(List<IPlaceSiteListResult> sites) {
			activity.sites = sites;
			activity.adapter.setSites(activity.sites);
		}
		@Override
		public void onError(String message) {
			// The error message is discarded, and the adapter receives null instead of a list.
			activity.adapter.setSites(null);
		}
		@Override
		public void onCityResolved(String organCode, String cityName, String hostUrl) {
			// Stored so that GuideClickListener reuses the organ code and host for later site
			// queries.
			activity.organCode = organCode;
			activity.hostUrl = hostUrl;
			activity.cityButton.setText(cityName);
		}
	}
