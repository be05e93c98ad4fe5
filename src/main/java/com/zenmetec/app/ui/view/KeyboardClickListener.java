/*
 * Passes each key view click on to the keyboard's keyClickListener when one is set.
 */
package com.zenmetec.app.ui.view;

import android.view.View;

class KeyboardClickListener implements View.OnClickListener {

	final KeyboardView owner;
	
	KeyboardClickListener(KeyboardView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.keyClickListener != null) {
			owner.keyClickListener.onKeyClick(v);
		}
	}

}
