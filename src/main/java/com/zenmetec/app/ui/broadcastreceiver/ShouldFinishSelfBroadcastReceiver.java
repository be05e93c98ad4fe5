/*
 * Sends and receives a finish signal on a fixed action string. register creates a new receiver
 * carrying the listener, keeps it in the static instance, registers it on the context and returns
 * it. send broadcasts the action, and each receiver still registered calls its listener's
 * onFinish2.
 */
package com.zenmetec.app.ui.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ShouldFinishSelfBroadcastReceiver extends BroadcastReceiver {

	private static final String ACTION = "com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver";
	
	/**
	 * Each register call overwrites this, so it refers only to the receiver created most recently.
	 */
	private static ShouldFinishSelfBroadcastReceiver instance;
	
	private FinishListener listener;

	public static ShouldFinishSelfBroadcastReceiver register(
			Context context, FinishListener listener) {
		instance = new ShouldFinishSelfBroadcastReceiver();
		instance.setListener(listener);
		context.registerReceiver(instance, new IntentFilter(ACTION));
		return instance;
	}

	public static void send(Context context) {
		context.sendBroadcast(new Intent(ACTION));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null) {
			listener.onFinish2();
		}
	}

	public void setListener(FinishListener listener) {
		this.listener = listener;
	}

	public static interface FinishListener {
		public void onFinish2();
	}
	
}
