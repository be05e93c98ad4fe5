/*
 * Finishes a given Activity when a matching broadcast arrives. register creates a receiver for the
 * caller's action and registers it on that activity, and unregister removes it again. The receiver
 * checks the intent against the static finishAction, not the registered action, so registering
 * with a different string never finishes the activity.
 */
package com.zenmetec.app.ui.broadcastreceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ActivityFinishHelper {

	FinishReceiver receiver;
	
	Activity activity;
	
	public static String finishAction = "finish";
	
	/**
	 * 构造函数
	 * @param activity 需要关闭的Activity
	 */
	public ActivityFinishHelper(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 
	 * 注册广播
	 * 
	 * @param action finish的action
	 */
	public void register(String action) {
		receiver = new FinishReceiver();
		IntentFilter filter = new IntentFilter(action);
		activity.registerReceiver(receiver, filter);
	}
	
	/**
	 * 
	 * 卸载广播
	 * 
	 */
	public void unregister() {
		// Must come after register, since register is the only place that assigns receiver.
		activity.unregisterReceiver(receiver);
	}
	
	/**
	 * 
	 * 关闭当前Activity
	 * 
	 */
	class FinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(finishAction)){
				activity.finish();
			}
		}
		
	}
	
}
