/*
 * Confirm action of the logout dialog. It starts the server logout on a new thread without waiting
 * for it, clears the cached user info, index result and saved login, then opens the login screen
 * as a new task with the old task cleared.
 */
package com.zenmetec.app.ui.activity.mine.setting;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class LogoutClickListener implements DialogButtonListener {

	final SettingActivity activity;
	
	LogoutClickListener(SettingActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onClick(View view) {
		new Thread(activity.logoutRunnable).start();
		AppUserContext.userInfo = null;
		AppUserContext.appIndexResult = null;
		AppPreferences.getInstance().clearLoginInfo();
		activity.startActivity(new Intent(activity,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		return true;
	}

}
