/*
 * Handles a successful password login on the UI thread, resetting failedCount first. When
 * AppConfig.blank is blank, the user stays on the login screen: the verify layout is hidden, the
 * gesture password is cleared and a fixed notice is shown. Otherwise the login is logged and the
 * user moves on to GestureLockActivity. Its extras depend on whether the typed account differs
 * from the stored username and whether a gesture password is stored.
 */
package com.zenmetec.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.manager.TableClearer;
import com.zenmetec.app.manager.UserLogDao;
import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

class LoginSuccessTask implements Runnable {
	@Override
	public void run() {
		owner.activity.failedCount = 0;
		if (StringUtils.isBlank(AppConfig.blank)) {
			owner.activity.verifyLayout.setVisibility(View.GONE);
			AppPreferences.getInstance().setGesturePassword("");
			ToastUtils.showToastWithDuration(owner.activity.getApplicationContext(), "您目前的注册地服务平台尚未开通，敬请期待!", Toast.LENGTH_LONG);
		} else {
			// The session data must be an IUserLoginResult. Its yhdh is saved together with the
			// typed password text by UserLogDao.
			String yhdh = ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getYhdh();
			UserLogDao.saveUserLog(owner.activity, yhdh, owner.activity.passwordEdit.getText().toString());
			// another account than the stored one: reset local data and set up a new gesture
			if (!owner.activity.idNumber.equals(AppPreferences.getInstance().getUsername())) {
				// Local tables, the gesture password and the login info are cleared before
				// GestureLockActivity opens in first-setting mode, with TabIndex forwarded
				// (default 0).
				TableClearer.clearAllTables();
				AppPreferences.getInstance().setGesturePassword("");
				AppPreferences.getInstance().clearLoginInfo();
				owner.activity.startActivity(new Intent(owner.activity, GestureLockActivity.class).putExtra("is_first_setting", true).putExtra("TabIndex", owner.activity.getIntent().getIntExtra("TabIndex", 0)));
				// After clearLoginInfo, the username is set to the new yhdh, and the gesture
				// password and the Xh fields are written as empty strings.
				AppPreferences.getInstance().setUsername(((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getYhdh());
				AppPreferences.getInstance().setGesturePassword("");
				AppPreferences.getInstance().setXhAddress("");
				AppPreferences.getInstance().setXhJjzhm("");
				AppPreferences.getInstance().setXhPostCode("");
				AppPreferences.getInstance().setXhYjdz("");
				owner.activity.finish();
				return;
			}
			// For the same account, only the stored username is refreshed. An empty stored gesture
			// password opens GestureLockActivity in first-setting mode; note that LoginFailureTask
			// clears it, so any earlier failed attempt leads here. Otherwise the activity opens
			// with is_first_setting false and isLogin true.
			AppPreferences.getInstance().setUsername(((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getYhdh());
			String gesturePw = AppPreferences.getInstance().getGesturePassword();

			if ("".equals(gesturePw)) {
				owner.activity.startActivity(new Intent(owner.activity, GestureLockActivity.class).putExtra("is_first_setting", true).putExtra("TabIndex", owner.activity.getIntent().getIntExtra("TabIndex", 0)));
			} else {
				owner.activity.startActivity(new Intent(owner.activity, GestureLockActivity.class).putExtra("is_first_setting", false).putExtra("isLogin", true).putExtra("TabIndex", owner.activity.getIntent().getIntExtra("TabIndex", 0)));
			}
			owner.activity.finish();
		}
	}

	LoginSuccessTask(final LoginEventListener owner) {
		this.owner = owner;
	}

	final LoginEventListener owner;
}
