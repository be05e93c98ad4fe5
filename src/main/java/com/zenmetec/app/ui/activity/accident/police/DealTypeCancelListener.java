/*
 * Dialog button listener for the deal type chooser whose click does nothing and returns true.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class DealTypeCancelListener implements DialogButtonListener {

	final ChooseDealTypeActivity activity;
	
	DealTypeCancelListener(ChooseDealTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View v) {
		
		return true;
	}

}
