/*
 * Main container that builds five bottom tabs, each backed by its own activity. Other screens can
 * switch tabs by broadcasting SWITCH_TAB_ACTION with a TabIndex extra. onCreate forwards the
 * VISTOR flag to four of the tab activities, picks the starting tab from the launch intent and
 * registers the switch receiver; onDestroy unregisters it. launch is the static entry point: it
 * resets BaseActivity's gesture flags before starting this screen or bringing an existing one to
 * the front.
 */
package com.zenmetec.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.guide.GuideActivity;
import com.zenmetec.app.ui.activity.home.Home1Activity;
import com.zenmetec.app.ui.activity.hotmessage.HotMessageActivity;
import com.zenmetec.app.ui.activity.mine.MineActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;

/**
 * 手机主界面容器
 */
public class MainTabHostActivity extends TabActivity {

	/**
	 * 主页
	 */
	private static final String TAB_HOME_BOTTOM = "tab1";
	/**
	 * 在线办事
	 */
	private static final String TAB_SERVICE_BOTTOM = "tab2";
	/**
	 * 推荐
	 */
	private static final String TAB_TUIJIAN_BOTTOM = "tab3";
	/**
	 * 发现
	 */
	private static final String TAB_FIND_BOTTOM = "tab4";
	/**
	 * 我的
	 */
	private static final String TAB_MINE_BOTTOM = "tab5";

	/**
	 * Set in onCreate before the receiver is registered; TabSwitchReceiver reads it.
	 */
	private TabHost tabHost;

	/**
	 * Stays null until registration at the end of onCreate, which onDestroy checks.
	 */
	private TabSwitchReceiver switchTabReceiver;

	/**
	 * Indicator view of the third tab, kept as a field unlike the other four indicators.
	 */
	private RelativeLayout tuijianTabView;

	/**
	 * Broadcast action handled by TabSwitchReceiver; the target tab comes from the int extra
	 * TabIndex.
	 */
	public static final String SWITCH_TAB_ACTION = "com.zenmetec.app.ui.activity.MainTabHostActivity.switchTab";

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_host);
		// VISTOR defaults to false and is copied to the Home1, Guide, HotMessage and Mine tab
		// intents.
		boolean mLoginStatus = getIntent().getBooleanExtra("VISTOR", false);
		// When true, this overrides any TabIndex extra.
		boolean isFromMessage = getIntent().getBooleanExtra("isFromMessage", false);
		tabHost = getTabHost();

		/** Declare TabSpec **/
		// 主页
		View view1 = LayoutInflater.from(this).inflate(R.layout.tab_bottom_home, null);
		Intent intent1 = new Intent().setClass(this, Home1Activity.class);
		intent1.putExtra("VISTOR", mLoginStatus);
		TabHost.TabSpec spec1 = tabHost.newTabSpec(TAB_HOME_BOTTOM).setIndicator(view1).setContent(intent1);

		// 在线办事
		View view2 = LayoutInflater.from(this).inflate(R.layout.tab_bottom_guide, null);
		Intent intent2 = new Intent().setClass(this, GuideActivity.class);
		intent2.putExtra("VISTOR", mLoginStatus);
		TabHost.TabSpec spec2 = tabHost.newTabSpec(TAB_SERVICE_BOTTOM).setIndicator(view2).setContent(intent2);

		// 推荐
		tuijianTabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_bottom_tuijian, null);
		Intent intent3 = new Intent().setClass(this, HotMessageActivity.class);
		intent3.putExtra("VISTOR", mLoginStatus);
		TabHost.TabSpec spec3 = tabHost.newTabSpec(TAB_TUIJIAN_BOTTOM).setIndicator(tuijianTabView).setContent(intent3);

		//发现
		View view4 = LayoutInflater.from(this).inflate(R.layout.tab_bottom_discover, null);
		// This tab's intent gets no VISTOR extra, unlike the other four.
		Intent intent4 = new Intent().setClass(this, H5FromServerActivity.class);
		TabHost.TabSpec spec4 = tabHost.newTabSpec(TAB_FIND_BOTTOM).setIndicator(view4).setContent(intent4);

		//我的
		View view5 = LayoutInflater.from(this).inflate(R.layout.tab_bottom_mine, null);
		Intent intent5 = new Intent().setClass(this, MineActivity.class);
		intent5.putExtra("VISTOR", mLoginStatus);
		TabHost.TabSpec spec5 = tabHost.newTabSpec(TAB_MINE_BOTTOM).setIndicator(view5).setContent(intent5);

		/** Add Tab To TabHost **/
		tabHost.addTab(spec1);
		// Tab indices follow this addTab order: 0 home, 1 guide, 2 hot messages, 3 discover, 4
		// mine.
		tabHost.addTab(spec2);
		tabHost.addTab(spec3);
		tabHost.addTab(spec4);
		tabHost.addTab(spec5);

		if (isFromMessage) {
			// Index 2 is the third tab added, backed by HotMessageActivity.
			tabHost.setCurrentTab(2);
		}else {
			// Without a TabIndex extra, tab 0 (Home1Activity) is shown.
			tabHost.setCurrentTab(getIntent().getIntExtra("TabIndex", 0));
		}

		switchTabReceiver = new TabSwitchReceiver();
		IntentFilter filter = new IntentFilter(SWITCH_TAB_ACTION);
		// Registered here, paired with the unregisterReceiver call in onDestroy.
		registerReceiver(switchTabReceiver, filter);
	}

	
	@Override
	public void onResume(){
		super.onResume();
		// Sends the finish-self broadcast each time this screen returns to the foreground, not
		// only on first start.
		ShouldFinishSelfBroadcastReceiver.send(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// If onCreate failed before registration, the field is still null and nothing is
		// unregistered.
		if (switchTabReceiver != null) {
			unregisterReceiver(switchTabReceiver);
		}
	}

	/**
	 * Inner receiver for SWITCH_TAB_ACTION; as a non-static inner class it reaches the activity's
	 * tabHost directly.
	 */
	class TabSwitchReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignores a null intent and a host not yet set.
			if (tabHost == null || intent == null)
				return;
			// A broadcast without TabIndex returns to tab 0; values follow the addTab order.
			tabHost.setCurrentTab(intent.getIntExtra("TabIndex", 0));
		}
	}

	
	/**
	 * 手机端系统启动主界面
	 * 
	 * @param activity
	 *            来源activity
	 * @param mLoginStatus
	 *            登录状态
	 */
	public static void launch(Context activity, boolean mLoginStatus) {
		// A null context is ignored, and the gesture flags are left unchanged.
		if (activity == null) {
			return;
		}
		// Both flags are reset before the screen starts; BaseScreenStateListener clears
		// gestureUnlocked again on device unlock, after recording the stop time.
		BaseActivity.gestureUnlocked = true;
		BaseActivity.gestureShown = false;
		Intent intent = new Intent(activity, MainTabHostActivity.class);
		// CLEAR_TOP together with SINGLE_TOP reuses a running instance and removes activities
		// above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("VISTOR", mLoginStatus);
		activity.startActivity(intent);
	}
}
