/*
 * Runs the feedback submission on the handler's thread. Any message, whatever its what value,
 * closes the compression dialog if it is showing, then starts SubmitFeedbackTask with the image
 * path, type code and content.
 */
package com.zenmetec.app.ui.fragment.message.feedback;

import android.os.Handler;
import android.os.Message;

import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

class FeedbackHandler extends Handler{

	final CreateNewFeedBackFragment owner;

	FeedbackHandler(CreateNewFeedBackFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if(owner.progressDialog != null && owner.progressDialog.isShowing()){
			owner.progressDialog.dismiss();
		}
		owner.submitTask = owner.new SubmitFeedbackTask(owner.getActivity());
		owner.submitTask.setDialogProvider(new PersistentDialogProvider());
		owner.submitTask.execute(owner.imagePath, owner.selectedType.getDmz(), owner.contentEdit.getText().toString());
	}
}
