/*
 * A BaseDialog that removes its id from the manager's shared dialogs map on dismiss, before the
 * window closes.
 */
package com.zenmetec.app.ui.dialog.manager;

import android.content.Context;

class ManagedDialog extends BaseDialog {
	final DialogManager manager;
	
	ManagedDialog(DialogManager manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	public void dismiss() {
		manager.dialogs.remove(getDialogId());
		super.dismiss();
	}
}
