/*
 * Slideshow change callback that ends the home pull-to-refresh animation when keepAlive is set. In
 * that case PullRefreshListener skips the driver index reload.
 */
package com.zenmetec.app.ui.activity.home;

import com.zenmetec.app.ui.view.SlideShowView;

class SlideShowListener implements SlideShowView.SlideCallback {

	final Home1Activity activity;

	SlideShowListener(Home1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideChanged() {
		if(activity.keepAlive) {
			activity.refreshLayout.onRefreshComplete();
		}
	}
	
}
