/*
 * Keeps a single channel selected on the activity. Clicking a different row clears the old row's
 * flag, sets the new row's flag, records its index and redraws the list; clicking the current row
 * does nothing.
 */
package com.zenmetec.app.ui.activity.pay;

import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {

	final VehIllegalSelectChannelActivity activity;

	ChannelItemClickListener(VehIllegalSelectChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.selectedIndex != position) {
			activity.channelItems.get(activity.selectedIndex).setSelected(false);
			activity.channelItems.get(position).setSelected(true);
			activity.selectedIndex = position;
			activity.channelAdapter.notifyDataSetChanged();
		}
	}

}
