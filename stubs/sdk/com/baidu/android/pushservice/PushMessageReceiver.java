// Stand-in for the Baidu push SDK, which cannot be had here: the receiver that turns the push
// broadcasts into calls of its methods.
// - ACTION_RECEIVE: the answer to a PushManager call, extras EXTRA_METHOD (METHOD_BIND, ...),
//   EXTRA_ERROR_CODE, EXTRA_REQUEST_ID and those of the method (ids, tag lists).
// - ACTION_MESSAGE with EXTRA_MESSAGE: a pass-through message, onMessage.
// - ACTION_MESSAGE with EXTRA_TITLE: a notification; onNotificationArrived, and it is shown in the
//   status bar, its tap sending ACTION_CLICK.
// - ACTION_CLICK (EXTRA_TITLE, EXTRA_DESCRIPTION): onNotificationClicked.
// EXTRA_CUSTOM_CONTENT carries the custom JSON of messages and notifications.
package com.baidu.android.pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	public static final String EXTRA_METHOD = "method";
	public static final String EXTRA_ERROR_CODE = "error_msg";
	public static final String EXTRA_REQUEST_ID = "request_id";
	public static final String EXTRA_APP_ID = "app_id";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_CHANNEL_ID = "channel_id";
	public static final String EXTRA_TAGS = "tags";
	public static final String EXTRA_SUCCESS_TAGS = "success_tags";
	public static final String EXTRA_FAIL_TAGS = "fail_tags";
	public static final String EXTRA_MESSAGE = "message_string";
	public static final String EXTRA_TITLE = "notification_title";
	public static final String EXTRA_DESCRIPTION = "notification_content";
	public static final String EXTRA_CUSTOM_CONTENT = "extra_extra_custom_content";

	public static final String METHOD_BIND = "method_bind";
	public static final String METHOD_UNBIND = "method_unbind";
	public static final String METHOD_SET_TAGS = "method_set_tags";
	public static final String METHOD_DEL_TAGS = "method_del_tags";
	public static final String METHOD_LIST_TAGS = "method_listtags";

	private static final String CHANNEL = "push";

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (PushSettings.debug) {
			Log.d("PushMessageReceiver", action + " " + intent.getExtras());
		}
		String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
		if (ACTION_RECEIVE.equals(action)) {
			String method = intent.getStringExtra(EXTRA_METHOD);
			int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
			String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
			if (METHOD_BIND.equals(method)) {
				onBind(context, errorCode, intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_USER_ID),
						intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
			} else if (METHOD_UNBIND.equals(method)) {
				onUnbind(context, errorCode, requestId);
			} else if (METHOD_SET_TAGS.equals(method)) {
				onSetTags(context, errorCode, list(intent, EXTRA_SUCCESS_TAGS), list(intent, EXTRA_FAIL_TAGS), requestId);
			} else if (METHOD_DEL_TAGS.equals(method)) {
				onDelTags(context, errorCode, list(intent, EXTRA_SUCCESS_TAGS), list(intent, EXTRA_FAIL_TAGS), requestId);
			} else if (METHOD_LIST_TAGS.equals(method)) {
				onListTags(context, errorCode, list(intent, EXTRA_TAGS), requestId);
			}
		} else if (ACTION_MESSAGE.equals(action)) {
			if (intent.hasExtra(EXTRA_TITLE)) {
				String title = intent.getStringExtra(EXTRA_TITLE);
				String description = intent.getStringExtra(EXTRA_DESCRIPTION);
				onNotificationArrived(context, title, description, custom);
				// Unlike the Baidu SDK, where the push service itself shows the notification, this
				// stub receiver posts it to the status bar, after calling onNotificationArrived.
				showNotification(context, title, description, custom);
			} else {
				onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), custom);
			}
		} else if (ACTION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_DESCRIPTION), custom);
		}
	}

	private static List<String> list(Intent intent, String key) {
		ArrayList<String> list = intent.getStringArrayListExtra(key);
		return list == null ? new ArrayList<String>() : list;
	}

	private void showNotification(Context context, String title, String description, String custom) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return;
		}
		Intent click = new Intent(ACTION_CLICK);
		click.setPackage(context.getPackageName());
		click.putExtra(EXTRA_TITLE, title);
		click.putExtra(EXTRA_DESCRIPTION, description);
		click.putExtra(EXTRA_CUSTOM_CONTENT, custom);
		int id = (int) (System.currentTimeMillis() & 0x7fffffff);
		PendingIntent tap = PendingIntent.getBroadcast(context, id, click,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setContentTitle(title).setContentText(description).setContentIntent(tap).setAutoCancel(true)
				.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat);
		manager.notify(id, builder.build());
	}
}
