/*
 * Confirm-button handler for the clear-messages dialog. It deletes the stored push messages
 * through PushMessageDao, then reloads the fragment so the emptied list is shown.
 */
package com.zenmetec.app.ui.fragment.message;

import android.view.View;

import com.zenmetec.app.manager.PushMessageDao;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class ClearMessagesListener implements DialogButtonListener{
    final MineMessageFragment fragment;
    ClearMessagesListener(MineMessageFragment fragment){
    	this.fragment = fragment;
    }

	@Override
	public boolean onClick(View v) {
		PushMessageDao.deletePushMessages(fragment.getActivity());
		fragment.loadMessages();
		return true;
	}
	
}
