// Stand-in for the Baidu push SDK, which cannot be had here. There is no push server: binding gives
// this device a user id and channel id of its own (kept in the "baidu_push_stand_in" preferences),
// tags are kept there too, and each call answers, as the real service does, with a broadcast to the
// app's PushMessageReceiver (action RECEIVE, see PushMessageReceiver for the extras). Messages and
// notifications reach the receiver as broadcasts of the actions MESSAGE and notification.CLICK.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class PushManager {

	static final String PREFS = "baidu_push_stand_in";
	private static final String KEY_ENABLED = "enabled";
	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_CHANNEL_ID = "channel_id";
	private static final String KEY_TAGS = "tags";
	/** Error code of a call made before a successful startWork, or with no api key. */
	static final int ERROR_NOT_BOUND = 30607;

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences prefs = prefs(context);
		Intent answer = answer(context, PushMessageReceiver.METHOD_BIND);
		if (TextUtils.isEmpty(apiKey)) {
			answer.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, ERROR_NOT_BOUND);
		} else {
			String userId = prefs.getString(KEY_USER_ID, null);
			String channelId = prefs.getString(KEY_CHANNEL_ID, null);
			if (userId == null) {
				userId = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()));
				channelId = Long.toString(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
			}
			prefs.edit().putBoolean(KEY_ENABLED, true).putString(KEY_USER_ID, userId)
					.putString(KEY_CHANNEL_ID, channelId).apply();
			answer.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
			answer.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
			answer.putExtra(PushMessageReceiver.EXTRA_USER_ID, userId);
			answer.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
		}
		context.sendBroadcast(answer);
	}

	public static void stopWork(Context context) {
		prefs(context).edit().putBoolean(KEY_ENABLED, false).apply();
		Intent answer = answer(context, PushMessageReceiver.METHOD_UNBIND);
		answer.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
		context.sendBroadcast(answer);
	}

	public static boolean isPushEnabled(Context context) {
		return prefs(context).getBoolean(KEY_ENABLED, false);
	}

	public static void setTags(Context context, List<String> tags) {
		changeTags(context, tags, true);
	}

	public static void delTags(Context context, List<String> tags) {
		changeTags(context, tags, false);
	}

	public static void listTags(Context context) {
		Intent answer = answer(context, PushMessageReceiver.METHOD_LIST_TAGS);
		if (isPushEnabled(context)) {
			answer.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
			answer.putStringArrayListExtra(PushMessageReceiver.EXTRA_TAGS, new ArrayList<String>(storedTags(context)));
		} else {
			answer.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, ERROR_NOT_BOUND);
		}
		context.sendBroadcast(answer);
	}

	/** Location-based pushing: nothing to set up without a server. */
	public static void enableLbs(Context context) {
	}

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
	}

	private static void changeTags(Context context, List<String> tags, boolean add) {
		List<String> asked = tags == null ? new ArrayList<String>() : new ArrayList<String>(tags);
		Intent answer = answer(context, add ? PushMessageReceiver.METHOD_SET_TAGS : PushMessageReceiver.METHOD_DEL_TAGS);
		if (isPushEnabled(context) && !asked.isEmpty()) {
			Set<String> stored = storedTags(context);
			if (add) {
				stored.addAll(asked);
			} else {
				stored.removeAll(asked);
			}
			prefs(context).edit().putString(KEY_TAGS, TextUtils.join(",", stored)).apply();
			answer.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
			answer.putStringArrayListExtra(PushMessageReceiver.EXTRA_SUCCESS_TAGS, new ArrayList<String>(asked));
			answer.putStringArrayListExtra(PushMessageReceiver.EXTRA_FAIL_TAGS, new ArrayList<String>());
		} else {
			answer.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, ERROR_NOT_BOUND);
			answer.putStringArrayListExtra(PushMessageReceiver.EXTRA_SUCCESS_TAGS, new ArrayList<String>());
			answer.putStringArrayListExtra(PushMessageReceiver.EXTRA_FAIL_TAGS, new ArrayList<String>(asked));
		}
		context.sendBroadcast(answer);
	}

	private static Set<String> storedTags(Context context) {
		String joined = prefs(context).getString(KEY_TAGS, "");
		Set<String> tags = new LinkedHashSet<String>();
		if (!TextUtils.isEmpty(joined)) {
			tags.addAll(Arrays.asList(joined.split(",")));
		}
		return tags;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static Intent answer(Context context, String method) {
		Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushMessageReceiver.EXTRA_METHOD, method);
		intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, Long.toString(System.currentTimeMillis()));
		return intent;
	}
}
