/*
 * Dialog button listener that starts a CheckStatusTask for BusinessCode.DELAYED_PROVE. The
 * activity is passed both as the context and as the CheckStatusCallback that receives the result.
 */
package com.zenmetec.app.ui.activity.scores;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.CheckStatusTask;

class DelayedProveDialogListener implements DialogButtonListener {
	final DrivingLicenceCreditsActivity activity;

	DelayedProveDialogListener(DrivingLicenceCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClick(View whichButton) {
		CheckStatusTask.start(
				activity,
				activity,
				BusinessCode.DELAYED_PROVE);
		return true;
	}
}
