/*
 * Handles a dialog button press by using the pressed view's id as an index into options, writing
 * that option into textView and returning true.
 */
package com.zenmetec.app.ui.view;

import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class AccidentOptionClickListener implements DialogButtonListener {

	final AccidentUserInfoView owner;
	
	private final TextView textView;
	
	private final String[] options;
	
	AccidentOptionClickListener(AccidentUserInfoView owner, TextView textView, String[] options) {
		this.owner = owner;
		this.textView = textView;
		this.options = options;
	}
	
	@Override
	public boolean onClick(View v) {
		// The view id must lie in 0 to options.length - 1; for example, id 2 shows options[2].
		int index = v.getId();
		textView.setText(options[index]);
		return true;
	}
}
