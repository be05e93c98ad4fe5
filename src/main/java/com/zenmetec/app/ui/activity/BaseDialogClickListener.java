/*
 * Dialog button listener that exits the whole app through BaseActivity.exitApp on any click, then
 * returns true.
 */
package com.zenmetec.app.ui.activity;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class BaseDialogClickListener implements DialogButtonListener {
	
	final BaseActivity activity;
	
	BaseDialogClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View view) {
		BaseActivity.exitApp();
		return true;
	}

}
