package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.widget.CompoundButton;

class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener {

	final VehIllegalHandle4CheckboxActivity checkboxActivity;
	
	CheckboxChangeListener(VehIllegalHandle4CheckboxActivity activity) {
		this.checkboxActivity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Confirm is enabled only when the box is checked and confirmResult holds a non-empty list; in
		// every other case it is disabled.
		if(isChecked && checkboxActivity.confirmResult != null && checkboxActivity.confirmResult.getList() != null && checkboxActivity.confirmResult.getList().size() != 0){
			checkboxActivity.confirmButton.setEnabled(true);
		}else{
			checkboxActivity.confirmButton.setEnabled(false);
		}
	}
}
