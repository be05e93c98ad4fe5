/*
 * A dialog button handler that calls VehIllegalCheckboxWfjlFragment.onNextStep with "0";
 * WfjlNextStepYesListener does the same with "1".
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class WfjlNextStepNoListener implements DialogButtonListener {

	final VehIllegalCheckboxWfjlFragment fragment;
	
	WfjlNextStepNoListener(VehIllegalCheckboxWfjlFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onClick(View v) {
		fragment.onNextStep("0");
		return true;
	}

}
