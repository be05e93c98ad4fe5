/*
 * Signals that data should be refreshed on a fixed action. register creates a receiver holding the
 * listener, stores it in the static instance, registers it and returns it. send broadcasts a bare
 * intent, while sendWithIntent carries the caller's extras. onReceive hands the delivered intent
 * to the listener, so those extras reach onRefresh.
 */
package com.zenmetec.app.ui.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 数据刷新广播
 */
public class ShouldRefreshDataBroadcaseReceiver extends BroadcastReceiver {

	private static final String ACTION = "com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver";
	
	private static ShouldRefreshDataBroadcaseReceiver instance;
	
	private DataRefreshListener listener;

	public static ShouldRefreshDataBroadcaseReceiver register(Context context, DataRefreshListener listener) {
		instance = new ShouldRefreshDataBroadcaseReceiver();
		instance.setListener(listener);
		context.registerReceiver(instance, new IntentFilter(ACTION));
		return instance;
	}

	public static void send(Context context) {
		context.sendBroadcast(new Intent(ACTION));
	}
	
	public static void sendWithIntent(Context context, Intent intent) {
		if (intent == null) {
			// A null intent is replaced by an empty one, so this then behaves like send.
			intent = new Intent();
		}
		// The action is overwritten, so any action already on the caller's intent is lost and the
		// broadcast always targets this receiver type.
		intent.setAction(ACTION);
		context.sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null) {
			listener.onRefresh(intent);
		}
	}

	public void setListener(DataRefreshListener listener) {
		this.listener = listener;
	}

	public static interface DataRefreshListener {
		public void onRefresh(Intent intent);
	}
	
}
