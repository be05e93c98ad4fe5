/*
 * When the saved-users popup closes, sets the LoginActivity's drop-down view back to the down
 * arrow drawable.
 */
package com.zenmetec.app.ui.activity;

import android.widget.PopupWindow;

import com.zenmetec.app.ui.R;

class LoginPopupDismissListener implements PopupWindow.OnDismissListener {

	final LoginActivity loginActivity;

	LoginPopupDismissListener(LoginActivity activity) {
		this.loginActivity = activity;
	}

	@Override
	public void onDismiss() {
		loginActivity.downUsersView.setImageDrawable(loginActivity.getResources()
				.getDrawable(R.drawable.down));
	}
}
