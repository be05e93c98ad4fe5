/*
 * Handles a pull on the hot list by stamping the current date and time as the last-updated label,
 * then reloading the list for the activity's current city.
 */
package com.zenmetec.app.ui.activity.hotmessage;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final HotMessageActivity activity;
	
	HotListRefreshListener( HotMessageActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Both pull directions end here, so either end reloads the whole list rather than fetching
		// a further page.
		activity.loadHotList(activity.cityCode);
	}
	
}
