/*
 * Dialog button listener that opens the credits detail screen through toRight, passing null
 * because toRight does not use the view to build its intent.
 */
package com.zenmetec.app.ui.activity.scores;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class CreditsDetailDialogListener implements DialogButtonListener{
	final DrivingLicenceCreditsActivity activity;
	
	CreditsDetailDialogListener(DrivingLicenceCreditsActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onClick(View whichButton) {
		activity.toRight(null);
		return true;
	}

}
