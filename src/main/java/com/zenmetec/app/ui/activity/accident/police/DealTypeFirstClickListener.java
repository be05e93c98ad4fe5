/*
 * Dialog button listener that submits deal type "1" through the chooser activity, then returns
 * true.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class DealTypeFirstClickListener implements DialogButtonListener {

	final ChooseDealTypeActivity activity;
	
	DealTypeFirstClickListener(ChooseDealTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View v) {
		
		activity.submitDealType("1");
		return true;
	}

}
