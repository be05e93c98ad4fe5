/*
 * A dialog button handler that calls VehIllegalCheckboxYdWfjlFragment.onNextStep with "1";
 * YdNextStepNoListener does the same with "0".
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class YdNextStepYesListener implements DialogButtonListener {

	final VehIllegalCheckboxYdWfjlFragment fragment;
	
	YdNextStepYesListener(VehIllegalCheckboxYdWfjlFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onClick(View v) {
		fragment.onNextStep("1");
		return true;
	}

}
