/*
 * Dialog button listener that submits deal type "2" through the chooser activity, then returns
 * true to the dialog.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class DealTypeSecondClickListener implements DialogButtonListener {

	final ChooseDealTypeActivity activity;
	
	DealTypeSecondClickListener(ChooseDealTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View v) {
		
		activity.submitDealType("2");
		return true;
	}

}
