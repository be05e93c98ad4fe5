/*
 * Handles a dialog button press by taking the view id as an index into options and putting that
 * option into textView; the steps match AccidentOptionClickListener.
 */
package com.zenmetec.app.ui.view;

import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

//accidents
	class AccidentOptionTapListener implements DialogButtonListener {

		final AccidentUserInfoView owner;
		
		private final TextView textView;
		
		private final String[] options;
		
		AccidentOptionTapListener(AccidentUserInfoView owner, TextView textView, String[] options) {
			this.owner = owner;
			this.textView = textView;
			this.options = options;
		}
		
		@Override
		public boolean onClick(View v) {
			// Buttons are expected to carry ids 0 to options.length - 1, so that the button with
			// id 1 shows options[1].
			int index = v.getId();
			textView.setText(options[index]);
			return true;
		}
		
	}
