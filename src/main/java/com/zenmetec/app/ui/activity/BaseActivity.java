/*
 * Base for the app's activities. Each instance adds a weak reference to itself to a static list in
 * onCreate and removes it in onDestroy, which lets getTopActivity and exitApp reach the live
 * screens. The static gestureUnlocked, gestureShown and lastStopTime are shared by all instances.
 * onStop records when the app went to the background, and onResume calls checkGestureLock, which
 * after ten minutes or more away either logs out on the login screen or opens the gesture lock.
 */
package com.zenmetec.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.user.LoginManager;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.listener.ScreenListener;
import com.zenmetec.app.ui.utils.UpdateUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

/**
 * Activity基类：维护Activity栈，应用在后台超时后回到前台时显示手势解锁，并提供退出方法
 */
public class BaseActivity extends FragmentActivity
{
	/**
	 * Created by checkGestureLock or exitApp on first need and then shared by all instances.
	 */
	private static LoginManager authService;
	public static final String FUNC_CODE = "C100000";
	/**
	 * Holds weak references, so a listed activity can still be collected. onDestroy removes only
	 * the entry that still points to the activity being destroyed.
	 */
	private static List<WeakReference<BaseActivity>> activityStack = new ArrayList<WeakReference<BaseActivity>>();
	/**
	 * Set to false by onStop when it records a background stop, and back to true by
	 * checkGestureLock when the session has not expired or when it logs out on the login screen.
	 */
	public static boolean gestureUnlocked = true;
	/**
	 * Set when checkGestureLock launches the gesture lock, so later resumes do not launch it
	 * again; this class never resets it.
	 */
	public static boolean gestureShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityStack.add(new WeakReference<BaseActivity>(this));
		screenListener.setCallback(screenCallback);
		// finishOnScreenOff is read here, so a subclass must set it before this onCreate runs; the
		// receiver is unregistered in onDestroy.
		if (finishOnScreenOff) {
			this.screenOffReceiver = ShouldFinishSelfGlobalBroadcastReceiver
					.register(this, new BaseFinishListener(this));
		}
		
	}

	public static BaseActivity getTopActivity() {
		if (!activityStack.isEmpty()) {
			// The last entry is the most recently created activity still listed. The result is
			// null when that activity has already been collected.
			WeakReference<BaseActivity> itemRef = activityStack.get(activityStack.size() - 1);
			if (itemRef != null) {
				return itemRef.get();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (finishOnScreenOff && screenOffReceiver != null) {
			BaseActivity.this.unregisterReceiver(screenOffReceiver);
		}

		// Stops at the first entry pointing to this activity and removes it after the loop, so the
		// list is not changed while it is being iterated.
		List<WeakReference<BaseActivity>> needRemovedItems = new ArrayList<WeakReference<BaseActivity>>();
		for (WeakReference<BaseActivity> item : activityStack) {
			BaseActivity activity = item.get();
			if (activity != null && activity == this) {
				needRemovedItems.add(item);
				break;
			}
		}
		if (!needRemovedItems.isEmpty()) {
			activityStack.removeAll(needRemovedItems);
		}
		if (screenListener != null) {
			screenListener.stop();
		}

	}

	/**
	 * 当应用被切至后台的时候
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Only a stop that leaves the app in the background counts; moving between this app's own
		// screens is ignored.
		if (!this.isAppInForeground()) {
			if (AuthSession.getInstance().hasState()) {
				// Records the time only on the first background stop after an unlock, so later
				// stops keep the earliest time.
				if (BaseActivity.gestureUnlocked) {
					BaseActivity.lastStopTime = DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
					BaseActivity.gestureUnlocked = false;
				}
			}
		}
	}

	/**
	 * 回到这个应用的时候
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.checkGestureLock();
	}

	public void checkGestureLock() {
		if (!gestureUnlocked) {//如果手势解锁为false
			// All three must hold: the session timed out, the gesture lock is not already on top,
			// and a packet session id exists. In every other case the else branch clears the lock
			// state.
			if (isSessionExpired() && !"com.zenmetec.app.ui.activity.GestureLockActivity".equals(BaseActivity
					.getTopActivityClassName(BaseActivity.this.getApplicationContext()))
					&& StringUtils.isNotBlank(PacketEntity.sessionId)) {//session超时
				if ("com.zenmetec.app.ui.activity.LoginActivity".equals(BaseActivity.getTopActivityClassName(
						BaseActivity.this.getApplicationContext()))) {//在登陆界面
					// 处于LoginActivity中，应该让登录失效 ,跳转到登录界面
					if (authService == null) {
						authService = Manager.INSTANCE
								.create(LoginManager.class);
					}
					// On the login screen the user is logged out, stored login info is cleared,
					// and a fresh LoginActivity starts in a new task that replaces the old one.
					authService.logout(false);
					BaseActivity.gestureUnlocked = true;
					AppPreferences.getInstance().clearLoginInfo();
					startActivity(new Intent(BaseActivity.this.getApplicationContext(), LoginActivity.class)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
				} else {
					if (!gestureShown) {
						Intent gestureIntent = new Intent(BaseActivity.this.getApplicationContext(),
								GestureLockActivity.class);
						gestureIntent.putExtra("isFromBack", true);
						gestureIntent.putExtra("is_first_setting", false);
						gestureIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(gestureIntent);
						gestureShown = true;
					}
				}
			} else {
				// 未超时
				gestureUnlocked = true;// 手势解锁为true
				lastStopTime = ""; // 停止时间无
			}
		}
	}

	public boolean isAppInForeground() {
		ActivityManager mActivityManager = (ActivityManager) BaseActivity.this
				.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String curPackName = BaseActivity.this.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager
				.getRunningAppProcesses();
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

				// Foreground means a running process named like the package with foreground
				// importance. A null process list counts as background.
				if (appProcess.processName.equals(curPackName)
						&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 当前Activity
	 *
	 * @param mycontext
	 * @return 栈顶Activity的类名
	 */
	public static String getTopActivityClassName(Context mycontext) {
		ActivityManager am = (ActivityManager) mycontext.getSystemService(Context.ACTIVITY_SERVICE);
		@SuppressWarnings("deprecation")
		ActivityManager.RunningTaskInfo ti = am.getRunningTasks(1).get(0);
		return ti.topActivity.getClassName();
	}

	/**
	 * 登出并关闭所有Activity
	 */
	public static void exitApp() {
		if (authService == null) {
			authService = Manager.INSTANCE
					.create(LoginManager.class);
		}
		authService.logout(false);
		UpdateUtils.checked = false;
		// Finishes every activity still referenced; each one removes its own entry in its
		// onDestroy.
		for (WeakReference<BaseActivity> item : activityStack) {
			BaseActivity activity = item.get();
			if (activity != null) {
				activity.finish();
			}
		}
	}

	/**
	 * 退出应用
	 *
	 * @param needShowDialog
	 *            是否需要显示确认对话框
	 */
	public boolean confirmExit(boolean needShowDialog) {
		if (needShowDialog) {
			DialogManager.getInstance().showMessageDialog(BaseActivity.this, "提示", "是否确认退出?", "确认",
					new BaseDialogClickListener(this), "取消", null);
		} else {
			exitApp();
		}
		// Always returns false, whether or not the dialog is shown.
		return false;
	}

	/**
	 * 跳转到桌面并结束当前进程
	 */
	public void restartToHome() {
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
		// The home screen is started first, and then this process is killed.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static final String TITLE_KEY = "TITLE";
	public static final String ENTITY_KEY = "entity";
	public static final String MAP_ENTITY_KEY = "MAP_ENTITY";
	/**
	 * Ten minutes: 10 * 60 * 1000 = 600000 ms.
	 */
	private static final double SESSION_TIMEOUT_MS = 10 * 60 * 1000;
	protected boolean finishOnScreenOff = false;
	private ShouldFinishSelfGlobalBroadcastReceiver screenOffReceiver;
	public static String lastStopTime;// 最后的软件停留时间
	public boolean keepAlive = false;
	/**
	 * Built with this activity when the object is constructed. Its callback is set in onCreate and
	 * it is stopped in onDestroy.
	 */
	ScreenListener screenListener = new ScreenListener(this);
	ScreenListener.ScreenStateCallback screenCallback = new BaseScreenStateListener(this);

	@SuppressLint("SimpleDateFormat")
	private boolean isSessionExpired() {
		long startMS = 0l, endMS = 0l;
		boolean isExpired = true;
		try {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// With no recorded stop time, the start is taken as now, so the elapsed time is zero
			// and the session counts as not expired.
			if (StringUtils.isBlank(lastStopTime)) {
				lastStopTime = DateFormatUtils
						.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
			}
			String now = DateFormatUtils.format(Calendar.getInstance(),
					"yyyy-MM-dd HH:mm:ss");
			Date begin = fmt.parse(lastStopTime);
			Date end = fmt.parse(now);
			startMS = begin.getTime();
			endMS = end.getTime();
			// Example: stopped at 10:00:00 and resumed at 10:04:30 gives 270000 ms elapsed and a
			// diff of 330000, so not expired. At 10:10:00 the diff is 0, which counts as expired.
			// Both times have whole-second precision.
			double diff = SESSION_TIMEOUT_MS - (endMS - startMS);
			isExpired = (diff > 0) ? false : true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isExpired;
	}

}
