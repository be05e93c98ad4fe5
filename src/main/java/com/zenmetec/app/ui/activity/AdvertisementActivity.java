/*
 * Shows the advertisement layout and, after a fixed 3000 ms delay on the main thread, runs
 * SplashNavigationTask with this activity.
 */
package com.zenmetec.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zenmetec.app.ui.R;

public class AdvertisementActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanggao_layout);
		new Handler().postDelayed(new SplashNavigationTask(this), 3000L);
	}
}
