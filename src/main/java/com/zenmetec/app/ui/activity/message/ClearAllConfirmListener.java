/*
 * Runs when the clear-all dialog is confirmed: deletes the stored push messages through
 * PushMessageDao, then reloads the activity's list so the screen reflects it.
 */
package com.zenmetec.app.ui.activity.message;

import android.view.View;

import com.zenmetec.app.manager.PushMessageDao;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class ClearAllConfirmListener implements DialogButtonListener {

	final MessageActivity activity;
	
	ClearAllConfirmListener( MessageActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View button) {
		PushMessageDao.deletePushMessages(activity);
		activity.loadMessages();
		return true;
	}
	
}
