/*
 * Click listener that removes one saved login by setting its status to 3, reloads the remaining
 * logs from UserLogDao and refreshes LoginActivity's list, user button and popup.
 */
package com.zenmetec.app.ui.activity;

import android.view.View;

import com.zenmetec.app.manager.UserLogDao;
import com.zenmetec.app.services.entity.user.UserLogEntity;

import java.util.List;

class UserLogDeleteListener implements View.OnClickListener {

	final UserLogAdapter adapter;

	private final UserLogEntity entity;

	UserLogDeleteListener(UserLogAdapter adapter, UserLogEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		UserLogDao.updateStatus(adapter.loginActivity, entity.getSfzmhm(), 3);
		List<UserLogEntity> loginlogs = UserLogDao.queryUserLogs(adapter.loginActivity,
				false);
		// userLogs is cleared and refilled in place, because the adapter reads this same list
		// object.
		adapter.loginActivity.userLogs.clear();
		// When the reload returns null or nothing, both input fields are emptied and an open popup
		// is closed.
		if (null == loginlogs || loginlogs.size() == 0) {
			adapter.loginActivity.idCardEdit.setText("");
			adapter.loginActivity.passwordEdit.setText("");
			if (null != adapter.loginActivity.userPopup && adapter.loginActivity.userPopup.isShowing()) {
				adapter.loginActivity.userPopup.dismiss();
			}
		} else {
			adapter.loginActivity.userLogs.addAll(loginlogs);
		}
		adapter.loginActivity.updateUserButton();
		// Called after userLogs is refilled, so the popup rows match the new list.
		adapter.loginActivity.userAdapter.notifyDataSetChanged();
	}

}
