/*
 * Dialog button listener for the notice shown when a CheckStatusTask fails. It takes no action of
 * its own and returns true, as each dialog listener in this package does.
 */
package com.zenmetec.app.ui.activity.scores;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class ResponseErrorDialogListener implements DialogButtonListener {
	final DrivingLicenceCreditsActivity activity;

	ResponseErrorDialogListener(DrivingLicenceCreditsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View whichButton) {
		return true;
	}
}
