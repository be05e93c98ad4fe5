/*
 * Passes each radio group check change, with its group and checked id, on to the owner's
 * radioGroupListener.
 */
package com.zenmetec.app.ui.view;

import android.widget.RadioGroup;

// accidents
class AccidentUserInfoCheckListener implements RadioGroup.OnCheckedChangeListener {

	final AccidentUserInfoView owner;
	
	AccidentUserInfoCheckListener(AccidentUserInfoView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup rg, int id) {
		// The listener is read on every change, so one set later still gets events, and a null
		// listener drops them.
		if (owner.radioGroupListener != null) {
			owner.radioGroupListener.onRadioGroupChecked(rg, id);
		}
		
	}

}
