/*
 * Enables the activity's confirm button while the checkbox is checked and disables it again when
 * the checkbox is unchecked.
 */
package com.zenmetec.app.ui.activity.pay;

import android.widget.CompoundButton;

class ConfirmCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final VehIllegalConfirmActivity activity;
	
	ConfirmCheckedListener(VehIllegalConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.confirmButton.setEnabled(true);
		} else {
			activity.confirmButton.setEnabled(false);
		}
	}

}
