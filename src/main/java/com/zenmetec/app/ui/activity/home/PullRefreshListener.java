/*
 * Pull-to-refresh handler for the home scroll view. It reloads the slideshow recommendations when
 * the slideshow exists, and reloads the driver index only when keepAlive is unset.
 */
package com.zenmetec.app.ui.activity.home;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	
	final Home1Activity activity;
	
	PullRefreshListener(Home1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if(activity.slideShowView!= null){
			activity.slideShowView.loadHotRecs();
		}
		if(!activity.keepAlive){
			activity.homeUtils.loadDriverIndex(activity);
		}
	}
	
}
