package com.zenmetec.app.ui.activity;

import android.view.View;

import com.zenmetec.app.services.entity.user.UserLogEntity;

class UserLogSelectListener implements View.OnClickListener {

	final UserLogAdapter adapter;

	private final UserLogEntity entity;

	UserLogSelectListener(UserLogAdapter adapter, UserLogEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// The field shows the formatted number; the raw number is kept in idNumber. The flags are
		// set first so that the text watcher keeps the field as set.
		adapter.loginActivity.hasSavedAccount = true;
		adapter.loginActivity.loginPending = true;
		adapter.loginActivity.idCardEdit.setText(adapter.loginActivity.maskOrEmpty(entity.getSfzmhm()));
		adapter.loginActivity.idNumber = entity.getSfzmhm();
		// Switching accounts clears the password and moves focus there.
		adapter.loginActivity.passwordEdit.setText("");
		adapter.loginActivity.passwordEdit.requestFocus();
		adapter.loginActivity.userPopup.dismiss();
	}
}
