/*
 * Runnable that picks the screen shown after the splash, based on network state, login state and
 * whether a gesture password is stored.
 */
package com.zenmetec.app.ui.activity;

import android.content.Intent;

import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.support.AppPreferences;

import org.apache.commons.lang.StringUtils;

class SplashNavigationTask implements Runnable {

	final AdvertisementActivity activity;

	SplashNavigationTask(AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		//若无网络且已经登录且已经设置了手势密码则跳转到广告页面
		if (NetworkMonitor.getInstance().isConnected() == false
				&& AppPreferences.getInstance().isLoggedIn()
				&& StringUtils.isBlank(AppPreferences.getInstance().getGesturePassword()) == false) {
			// Offline, logged in and gesture password set: opens an AdvertisementActivity and,
			// unlike the other branches, does not finish this one.
			Intent intent = new Intent(activity, AdvertisementActivity.class);
			activity.startActivity(intent);
		} else if(AppPreferences.getInstance().isLoggedIn()
				&& StringUtils.isBlank(AppPreferences.getInstance().getGesturePassword()) == false){
			//若已经登录且已经设置了手势密码
			
			if (activity.getIntent().getBooleanExtra("is_first_setting",
					false)) {
				// Online, logged in and gesture password set: the is_first_setting extra leads to
				// the gesture lock screen; without it, the login screen opens with isLoginSuccess
				// false.
				Intent intent = new Intent(activity, GestureLockActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("is_push_flag", false);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("isLoginSuccess", false);
				activity.startActivity(intent);
				activity.finish();
			}
			
		}else {
			// Not logged in, or no gesture password: the plain login screen opens, whatever the
			// network state.
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}

	}
}
