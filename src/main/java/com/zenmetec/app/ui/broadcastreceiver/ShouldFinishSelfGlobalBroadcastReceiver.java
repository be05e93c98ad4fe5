/*
 * Sends and receives a global finish signal on its own action string, separate from
 * ShouldFinishSelfBroadcastReceiver. register creates a receiver with the listener, keeps it in
 * the static instance, registers it on the context and returns it. send broadcasts the action, and
 * each registered receiver then calls onFinish on its listener.
 */
package com.zenmetec.app.ui.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ShouldFinishSelfGlobalBroadcastReceiver extends BroadcastReceiver {

	private static final String ACTION = "com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver";
	
	/**
	 * Replaced on every register call, so earlier receivers stay registered but are no longer
	 * referenced here.
	 */
	private static ShouldFinishSelfGlobalBroadcastReceiver instance;
	
	private GlobalFinishListener listener;

	public static ShouldFinishSelfGlobalBroadcastReceiver register(Context context, GlobalFinishListener listener) {
		instance = new ShouldFinishSelfGlobalBroadcastReceiver();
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
			listener.onFinish();
		}
	}

	public void setListener(GlobalFinishListener listener) {
		this.listener = listener;
	}

	public static interface GlobalFinishListener {
		public void onFinish();
	}
	
}
