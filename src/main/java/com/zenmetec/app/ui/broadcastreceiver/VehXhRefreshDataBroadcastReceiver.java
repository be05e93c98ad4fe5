/*
 * Wraps one broadcast action: register attaches a listener through a new receiver, and sendRefresh
 * broadcasts an XHTempClass under the "entity" extra to every registered receiver.
 */
package com.zenmetec.app.ui.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenmetec.app.ui.activity.chooseplate.XHTempClass;

public class VehXhRefreshDataBroadcastReceiver extends BroadcastReceiver {
	/**
	 * The same action string is used by the register filter and by sendRefresh.
	 */
	private static final String ACTION = "com.zenmetec.app.ui.broadcastreceiver.VehXhRefreshDataBroadcastReceiver";
	/**
	 * Each register call overwrites this with the newest receiver.
	 */
	private static VehXhRefreshDataBroadcastReceiver instance;

	private RefreshListener listener;

	/**
	 * 注册广播接受者
	 * 
	 * @param context
	 */
	public static VehXhRefreshDataBroadcastReceiver register(Context context, RefreshListener listener) {
		instance = new VehXhRefreshDataBroadcastReceiver();
		instance.setListener(listener);
		context.registerReceiver(instance, new IntentFilter(ACTION));
		return instance;
	}

	/**
	 * 刷新数据
	 * @param context
	 */
	public static void sendRefresh(Context context, XHTempClass xhtc){
		Intent intent = new Intent(ACTION);
		intent.putExtra("entity", xhtc);
		context.sendBroadcast(intent);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// With no listener set, the broadcast is ignored.
		if (listener != null) {
			listener.onRefresh(context, intent);
		}
	}

	public void setListener(RefreshListener listener) {
		this.listener = listener;
	}

	public interface RefreshListener {
		void onRefresh(Context context, Intent intent);
	}

}
