package com.zenmetec.app.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕的点亮、熄灭和解锁
 */
public class ScreenListener {

	/**
	 * 屏幕状态回调
	 */
	public interface ScreenStateCallback {
		void onScreenOn();

		void onScreenOff();

		void onUserPresent();
	}

	private final Context context;
	private ScreenStateCallback callback;
	private BroadcastReceiver receiver;

	public ScreenListener(Context context) {
		this.context = context;
	}

	/**
	 * 设置回调并开始监听
	 */
	public void setCallback(ScreenStateCallback callback) {
		this.callback = callback;
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context c, Intent intent) {
					String action = intent.getAction();
					if (ScreenListener.this.callback == null) {
						return;
					}
					if (Intent.ACTION_SCREEN_ON.equals(action)) {
						ScreenListener.this.callback.onScreenOn();
					} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
						ScreenListener.this.callback.onScreenOff();
					} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
						ScreenListener.this.callback.onUserPresent();
					}
				}
			};
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 停止监听
	 */
	public void stop() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
