/*
 * Button listener for the device info dialog opened by LoginTouchListener; every click just
 * returns true.
 */
package com.zenmetec.app.ui.activity;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class LoginDebugDialogClickListener implements DialogButtonListener {
	@Override
	public boolean onClick(View v) {
		return true;
	}

	LoginDebugDialogClickListener(final LoginTouchListener owner) {
		this.owner = owner;
	}

	final LoginTouchListener owner;
}
