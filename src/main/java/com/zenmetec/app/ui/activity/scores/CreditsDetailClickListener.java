/*
 * Click listener that opens the credits detail screen by calling the activity's toRight with the
 * clicked view.
 */
package com.zenmetec.app.ui.activity.scores;

import android.view.View;

class CreditsDetailClickListener implements View.OnClickListener{
	final DrivingLicenceCreditsActivity activity;
	
	CreditsDetailClickListener(DrivingLicenceCreditsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toRight(v);
	}

}
