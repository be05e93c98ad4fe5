/*
 * Handles a failed password login on the UI thread: it shows the error toast, clears the saved
 * gesture password and counts the failure.
 */
package com.zenmetec.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.zenmetec.app.common.auth.AuthException;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.utils.ToastUtils;

class LoginFailureTask implements Runnable {
	@Override
	public void run() {
		try {
			// The listener only passes an AuthException here. The catch falls back to a fixed
			// message if the cast or the toast fails.
			AuthException e = (AuthException) event;
			ToastUtils.showToastWithDuration(owner.activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
		} catch (Exception e) {
			ToastUtils.showToastWithDuration(owner.activity.getApplicationContext(), "登录失败", Toast.LENGTH_LONG);
		}
		AppPreferences.getInstance().setGesturePassword("");
		// failedCount is reset only by LoginSuccessTask. From the third failure on (counts 3, 4,
		// ...), the verify layout is shown and changeCode(null) runs again on each further
		// failure.
		owner.activity.failedCount += 1;
		if (owner.activity.failedCount >= 3) {
			owner.activity.verifyLayout.setVisibility(View.VISIBLE);
			owner.activity.changeCode(null);
		}
	}

	LoginFailureTask(final LoginEventListener owner, Event event) {
		this.owner = owner;
		this.event = event;
	}

	final LoginEventListener owner;

	private final Event event;
}
