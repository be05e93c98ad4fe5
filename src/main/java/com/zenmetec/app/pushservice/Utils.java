/*
 * Static helpers for push handling. They read manifest meta-data, keep a bind flag and a log text
 * in the default shared preferences, convert between comma-joined strings and tag lists, and turn
 * a push payload into a PushMsgEntity. None of them holds state of its own, so every value lives
 * in preferences or is returned to the caller.
 */
package com.zenmetec.app.pushservice;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.jsonclient.GsonFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */
public class Utils {

	public static final String ACTION_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";
	public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
	public static final String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";

	public static final String EXTRA_MESSAGE = "message";

	public static final String RESPONSE_ERRCODE = "errcode";
	public static final String RESPONSE_CONTENT = "content";
	public static final String RESPONSE_METHOD = "method";

	public static final String TAG = "PushDemoActivity";

	protected static final String ACTION_LOGIN = "com.baidu.pushdemo.action.LOGIN";
	protected static final String EXTRA_ACCESS_TOKEN = "access_token";

	/**
	 * Looks the key up in the application's manifest meta-data, requested with flag 128
	 * (PackageManager.GET_META_DATA). It returns null for a null argument, an unknown package, a
	 * missing bundle or a missing key.
	 */
	public static String getMetaValue(Context context, String metaKey){
		String value = null;

		if ( context == null || metaKey == null ){
			return value;
		}

		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
			if ( null != ai ){
				Bundle bundle = ai.metaData;
				if ( null != bundle ){
					value = bundle.getString(metaKey);
				}
			}
		}catch (NameNotFoundException e){
		}

		return value;
	}

	public static boolean hasBind(Context context){
		// A missing preference reads as "", so the result is true only after setBind(context,
		// true) has stored "ok".
		String flag = PreferenceManager.getDefaultSharedPreferences(context).getString("bind_flag", "");
		if ( "ok".equalsIgnoreCase(flag) ){
			return true;
		}
		return false;
	}

	public static void setBind(Context context, boolean flag){
		String flagStr = "not";
		if ( flag ){
			flagStr = "ok";
		}
		Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString("bind_flag", flagStr);
		// commit() writes synchronously, so a hasBind call made right after this sees the new
		// value.
		editor.commit();
	}

	/**
	 * Joins the items with commas, so ["a","b"] gives "a,b", and a null or empty list gives null
	 * rather than "".
	 */
	public static String getTagsList(List<String> originalText){
		if ( originalText == null || originalText.size() == 0 ){
			return null;
		}
		StringBuilder  sb = new StringBuilder();
		for ( String text : originalText ){
			sb.append(text);
			sb.append(',');
		}
		// Removes the comma added after the last item.
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}

	/**
	 * Splits on every comma and keeps empty pieces, so "a,,b" gives [a, "", b] and "a," gives [a,
	 * ""], while null or "" gives null.
	 */
	public static List<String> getTagsList(String originalText){
		if ( originalText == null || originalText.equals("") ){
			return null;
		}
		List<String> ret = new ArrayList<String>();
		int indexOfComma = originalText.indexOf(',');
		String tag;
		while ( indexOfComma != -1 ){
			tag = originalText.substring(0, indexOfComma);
			ret.add(tag);
			originalText = originalText.substring(indexOfComma+1);
			indexOfComma = originalText.indexOf(',');
		}

		// The text after the last comma, or the whole input when it has no comma, becomes the
		// final element.
		ret.add(originalText);
		return ret;
	}

	public static String getLogText(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getString("log_text", "");
	}

	public static void setLogText(Context context, String text){
		Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString("log_text", text);
		editor.commit();
	}

	public static PushMsgEntity convertToMsg(String title, String description, String content){
		PushMsgEntity msg;
		try {
			JSONObject object = new JSONObject(content);
			// put replaces any title or description keys already present in content.
			object.put("title", title);
			object.put("description", description);
			String jsonStr = object.toString();
			msg = GsonFactory.SingleTon.create().fromJson(jsonStr, new TypeToken<PushMsgEntity>(){}.getType());
		} catch (JSONException e) {
			msg = null;
		}

		return msg;
	}
}
