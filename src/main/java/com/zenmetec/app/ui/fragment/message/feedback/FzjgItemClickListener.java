/*
 * Handles a tap in the feedback-type dialog. The clicked view's id is used as the index into the
 * type list, so ids must equal list positions; that entity becomes selectedType and its label is
 * shown.
 */
package com.zenmetec.app.ui.fragment.message.feedback;

import android.view.View;

import com.zenmetec.app.services.entity.user.feedback.FeedbackFzjgEntity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

import java.util.List;

class FzjgItemClickListener implements DialogButtonListener {

	final CreateNewFeedBackFragment owner;
	private final List fzjgList;

	FzjgItemClickListener(CreateNewFeedBackFragment owner, List fzjgList) {
		this.owner = owner;
		this.fzjgList = fzjgList;
	}

	@Override
	public boolean onClick(View v) {
		int index = v.getId();
		owner.selectedType = (FeedbackFzjgEntity)fzjgList.get(index);
		owner.feedbackTypeText.setText(owner.selectedType.getDmsm1());
		return true;
	}
}
