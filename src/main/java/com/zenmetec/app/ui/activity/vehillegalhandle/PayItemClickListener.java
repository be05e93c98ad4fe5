/*
 * Moves the payment-channel selection: a tap on a new position clears the flag at selectedIndex,
 * sets it on the tapped item, records the index and redraws the list.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.view.View;
import android.widget.AdapterView;

class PayItemClickListener implements AdapterView.OnItemClickListener {
	
	final VehIllegalSelectPayActivity selectPayActivity;
	
	PayItemClickListener(VehIllegalSelectPayActivity activity) {
		this.selectPayActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the row that is already selected does nothing, so a selection cannot be cleared
		// by tapping it again.
		if(selectPayActivity.selectedIndex != position){
			(selectPayActivity.cashierItems.get(selectPayActivity.selectedIndex)).setSelected(false);
			(selectPayActivity.cashierItems.get(position)).setSelected(true);
			selectPayActivity.selectedIndex = position;
			selectPayActivity.payAdapter.notifyDataSetChanged();
		}
	}
}
