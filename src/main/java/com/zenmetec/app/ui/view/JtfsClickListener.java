/*
 * Dialog button handler that stores the chosen JtfsType on the owning AccidentPersonDetailView and
 * shows its message. It then sets the owner's inputMode from isMotor() and calls the owner's
 * refresh and reset, in that order.
 */
package com.zenmetec.app.ui.view;

import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.type.JtfsType;

/**
 * 交通方式选择点击事件
 */
class JtfsClickListener implements DialogButtonListener {
	private final TextView textView;
	
	JtfsClickListener(AccidentPersonDetailView newView, TextView textView2) {
		owner = newView;
		textView = textView2;
	}

	@Override
	public boolean onClick(View view) {
		// The button id doubles as the enum ordinal, so ids outside 0 to values().length-1 throw
		// ArrayIndexOutOfBoundsException.
		int ordinal = view.getId();
		owner.jtfsType = JtfsType.values()[ordinal];
		textView.setText(owner.jtfsType.getMessage());
		// Types where isMotor() is true select inputMode 0; all others select 2.
		if (owner.jtfsType.isMotor()) {
			owner.inputMode = 0;
		} else {
			owner.inputMode = 2;
		}
		owner.refresh();
		owner.reset();
		return true;
	}
	
	final AccidentPersonDetailView owner;
}
