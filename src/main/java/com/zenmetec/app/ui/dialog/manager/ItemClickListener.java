/*
 * Passes a tapped list item's view, whose id is its index, to the callback and dismisses the
 * dialog only when the callback returns true; with a null callback, taps do nothing.
 */
package com.zenmetec.app.ui.dialog.manager;

import android.view.View;

class ItemClickListener implements View.OnClickListener{
	final DialogManager manager;
	private final DialogButtonListener callback;
	private final BaseDialog dialog;
	
	ItemClickListener(DialogManager manager, DialogButtonListener cb, BaseDialog dlg){
		this.manager = manager;
		callback = cb;
		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		if(callback != null){
			boolean result = callback.onClick(v);
			if(result){
				dialog.dismiss();
			}
		}
	}
}
