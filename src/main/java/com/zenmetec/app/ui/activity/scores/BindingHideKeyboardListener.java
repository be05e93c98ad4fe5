/*
 * Editor-action listener for BindingDrivingLicenceActivity that hides the soft keyboard whenever
 * any editor action fires on the view it is attached to.
 */
package com.zenmetec.app.ui.activity.scores;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class BindingHideKeyboardListener implements TextView.OnEditorActionListener {

	final BindingDrivingLicenceActivity activity;
	
	BindingHideKeyboardListener(BindingDrivingLicenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(
				Context.INPUT_METHOD_SERVICE); 
		// The token comes from archiveNoEdit rather than v. Views in one window share a window
		// token, so the keyboard hides whichever field fired.
		imm.hideSoftInputFromWindow(activity.archiveNoEdit.getWindowToken(), 0);
		return true;
	}

}
