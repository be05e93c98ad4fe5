/*
 * Fills the feedback form's email and phone fields from the user info that GetUserInfoTask loads,
 * a load CreateNewFeedBackFragment starts in onCreate.
 */
package com.zenmetec.app.ui.fragment.message.feedback;

import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.ui.utils.GetUserInfoTask;

class UserInfoListener implements GetUserInfoTask.UserInfoCallback{

	final CreateNewFeedBackFragment owner;

	UserInfoListener(CreateNewFeedBackFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onUserInfoLoaded(IUserInfo info) {
		owner.emailEdit.setText(info.getDzyx());
		owner.phoneEdit.setText(info.getSjhm());
	}
}
