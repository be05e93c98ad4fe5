/*
 * Dialog button listener for the notice shown when getJzsy is "2". It takes no action of its own
 * and returns true, as each dialog listener in this package does.
 */
package com.zenmetec.app.ui.activity.scores;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class TestingConfirmDialogListener implements DialogButtonListener {
	final DrivingLicenceCreditsActivity activity;

	TestingConfirmDialogListener(DrivingLicenceCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClick(View whichButton) {
		return true;
	}
}
