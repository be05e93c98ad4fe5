/*
 * Finishes a failed gesture unlock once the delay has passed. It re-enables the gesture view,
 * dismisses the request dialog if one exists, resets the static BaseActivity flags, shows the
 * failure toast and replaces the screen with LoginActivity. The activity is reached through the
 * owner chain route → delay → listener.
 */
package com.zenmetec.app.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.zenmetec.app.common.auth.AuthException;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.ui.utils.ToastUtils;

class GestureLockErrorRoute implements Runnable {
	@Override
	public void run() {
		owner.owner.activity.gestureLockView.setEnabled(true);
		if (owner.owner.activity.requestDialog != null) {
			owner.owner.activity.requestDialog.dismiss();
		}
		BaseActivity.gestureUnlocked = true;
		BaseActivity.gestureShown = false;
		try {
			// The listener only passes an AuthException here. The catch also covers a failure
			// while showing the message and falls back to a fixed text.
			AuthException e = (AuthException) event;
			ToastUtils.showToastWithDuration(owner.owner.activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
		} catch (Exception e) {
			ToastUtils.showToastWithDuration(owner.owner.activity.getApplicationContext(), "登录失败", Toast.LENGTH_LONG);
		}
		owner.owner.activity.startActivity(new Intent(owner.owner.activity, LoginActivity.class));
		owner.owner.activity.finish();
	}

	GestureLockErrorRoute(final GestureLockErrorDelay owner, Event event) {
		this.owner = owner;
		this.event = event;
	}

	final GestureLockErrorDelay owner;

	private final Event event;
}
