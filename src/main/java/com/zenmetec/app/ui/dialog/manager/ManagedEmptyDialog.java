/*
 * An EmptyDialog that removes its id from the manager's shared dialogs map on dismiss, so a lookup
 * by id no longer finds it.
 */
package com.zenmetec.app.ui.dialog.manager;

import android.content.Context;

class ManagedEmptyDialog extends EmptyDialog {
	final DialogManager manager;
	
	ManagedEmptyDialog(DialogManager manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	public void dismiss() {
		manager.dialogs.remove(getDialogId());
		super.dismiss();
	}
}
