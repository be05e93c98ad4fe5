/*
 * A dialog button handler that calls VehIllegalCheckboxWfjlFragment.onNextStep with "1";
 * WfjlNextStepNoListener does the same with "0".
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class WfjlNextStepYesListener implements DialogButtonListener {

	final VehIllegalCheckboxWfjlFragment fragment;
	
	WfjlNextStepYesListener(VehIllegalCheckboxWfjlFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onClick(View v) {
		fragment.onNextStep("1");
		return true;
	}

}
