/*
 * Carries a request to refresh the default city between components. sendRefreshBroadcast sends an
 * intent with REFRESH_ACTION, and register builds a receiver that holds the listener, registers it
 * on the context for that action and returns it. The caller keeps that receiver and later passes
 * it to unregister. On delivery, onReceive passes the intent to the listener if one is set.
 */
package com.zenmetec.app.ui.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 刷新默认城市的广播接收者
 *
 */
public class RefreshDefaultCityBroadcastReceiver extends BroadcastReceiver {

	public static final String REFRESH_ACTION = "DEFAULT_CITY_REFRESH_ACTION";
	private DefaultCityRefreshListener listener;
	
	/**
	 * 注册当前广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static RefreshDefaultCityBroadcastReceiver register(Context context,DefaultCityRefreshListener listener){
		RefreshDefaultCityBroadcastReceiver receiver = new RefreshDefaultCityBroadcastReceiver();
		receiver.setListener(listener);
		context.registerReceiver(receiver, new IntentFilter(REFRESH_ACTION));
		return receiver;
	}
	
	/**
	 * 删除广播
	 * @param context
	 * @param receiver
	 */
	public static void unregister(Context context,BroadcastReceiver receiver){
		// A null context or receiver makes this a no-op instead of a call that would fail.
		if(context != null && receiver != null){
			context.unregisterReceiver(receiver);
		}
	}
	
	/**
	 * 发送刷新广播
	 */
	public static void sendRefreshBroadcast(Context context){
		if(context != null){
			context.sendBroadcast(new Intent(REFRESH_ACTION));
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A receiver created without a listener silently drops the broadcast.
		if(listener != null){
			listener.onRefresh(intent);
		}
	}

	public DefaultCityRefreshListener getListener() {
		return listener;
	}

	public void setListener(DefaultCityRefreshListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 要求刷新的监听器
	 */
	public static interface DefaultCityRefreshListener{
		
		public void onRefresh(Intent intent);
		
	}

}
