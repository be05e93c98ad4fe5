/*
 * Turns a tap on a hot-list row into opening that item's detail page in the owning
 * HotMessageActivity.
 */
package com.zenmetec.app.ui.activity.hotmessage;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.HotRecResult;

class HotItemClickListener implements AdapterView.OnItemClickListener {

	final HotMessageActivity activity;
	
	HotItemClickListener( HotMessageActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the pull-to-refresh header takes position 0
		HotRecResult item = (HotRecResult) activity.hotAdapter.getItem(position-1);
		// Hands the item to the activity, which opens its link in a web view.
		activity.openHotDetail(item);
	}
	
}
