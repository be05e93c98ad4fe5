/*
 * Editor-action listener for BindingDrivingLicenceActivity that moves input focus to the
 * activity's mobileVerifyEdit field when the keyboard's Next action fires.
 */
package com.zenmetec.app.ui.activity.scores;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BindingFocusNextListener implements TextView.OnEditorActionListener{
	
	final BindingDrivingLicenceActivity activity;
	
	BindingFocusNextListener(BindingDrivingLicenceActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			activity.mobileVerifyEdit.requestFocus();
        }
        // Returning true for every action id, not only Next, tells the TextView that the action
        // was handled.
        return true;
	}

}
