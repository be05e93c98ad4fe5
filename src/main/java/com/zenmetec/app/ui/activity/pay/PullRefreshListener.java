/*
 * Drives paging of the ticket list. Pulling down reloads page 1, which ListQueryCallback treats as
 * a full replacement. Pulling up requests the activity's current page counter, which that callback
 * increments after each successful load.
 */
package com.zenmetec.app.ui.activity.pay;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final VehIllegalListActivity activity;
	
	PullRefreshListener(VehIllegalListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		VehIllegalListActivity.loadPage(activity, 1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		VehIllegalListActivity.loadPage(activity, activity.page);
	}

}
