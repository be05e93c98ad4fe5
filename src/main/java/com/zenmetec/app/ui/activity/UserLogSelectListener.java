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
		// The field shows the formatted number; the raw number is kept in selectedUserName.
		adapter.loginActivity.userNameEdit.setText(adapter.loginActivity.formatIdNumber(entity.getSfzmhm()));
		adapter.loginActivity.selectedUserName = entity.getSfzmhm();
		adapter.loginActivity.userSelected = true;
		adapter.loginActivity.accountSwitched = true;
		// Switching accounts clears the password and moves focus there.
		adapter.loginActivity.passwordEdit.setText("");
		adapter.loginActivity.passwordEdit.requestFocus();
		adapter.loginActivity.userListPopup.dismiss();
	}
}
