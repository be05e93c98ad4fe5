/*
 * Routes the user after a successful gesture unlock, once the 2000 ms delay has passed. It first
 * restores the lock view, the request dialog and the static BaseActivity flags, then branches on
 * AppConfig.blank. When that is blank, the saved gesture password is cleared, a fixed notice is
 * shown and LoginActivity replaces this screen.
 */
package com.zenmetec.app.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.activity.message.MessageActivity;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

class GestureLockSuccessRoute implements Runnable {
	@Override
	public void run() {
		owner.owner.activity.gestureLockView.setEnabled(true);
		if (owner.owner.activity.requestDialog != null) {
			owner.owner.activity.requestDialog.dismiss();
		}
		BaseActivity.gestureUnlocked = true;
		BaseActivity.gestureShown = false;
		// When AppConfig.blank is non-blank and push is disabled with isFromBack set, the activity
		// only finishes. Otherwise isPushFlag chooses MessageActivity over MainTabHostActivity,
		// both started with FLAG_ACTIVITY_CLEAR_TOP, before finishing.
		if (!StringUtils.isBlank(AppConfig.blank)) {
			if (!AppPreferences.getInstance().isPushEnabled() && owner.owner.activity.isFromBack) {
				owner.owner.activity.finish();
			} else {
				if (!owner.owner.activity.isPushFlag) {
					// TabIndex is passed on and defaults to 0.
					owner.owner.activity.startActivity(new Intent(owner.owner.activity, MainTabHostActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("TabIndex", owner.owner.activity.getIntent().getIntExtra("TabIndex", 0)));
				} else {
					owner.owner.activity.startActivity(new Intent(owner.owner.activity, MessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				owner.owner.activity.finish();
			}
		} else {
			AppPreferences.getInstance().setGesturePassword("");
			ToastUtils.showToastWithDuration(owner.owner.activity.getApplicationContext(), "您目前的注册地服务平台尚未开通，敬请期待!", Toast.LENGTH_LONG);
			owner.owner.activity.startActivity(new Intent(owner.owner.activity, LoginActivity.class));
			owner.owner.activity.finish();
		}
	}

	GestureLockSuccessRoute(final GestureLockSuccessDelay owner) {
		this.owner = owner;
	}

	final GestureLockSuccessDelay owner;
}
