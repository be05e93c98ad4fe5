/*
 * Groups Baidu push service PushManager calls for one Context into a fluent object whose methods
 * mostly return this for chaining. init picks startWork or stopWork from the saved push
 * preference. startWork reads the key named api_key through Utils.getMetaValue and discards any
 * exception, so a failed start is silent. Tags can be set from a list, from a string converted by
 * Utils.getTagsList, or from the string saved in AppPreferences.
 */
package com.zenmetec.app.support.pushmsg;

import android.content.Context;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.zenmetec.app.pushservice.Utils;
import com.zenmetec.app.support.AppPreferences;

import java.util.List;

public class PushInitial {
	
	private Context context;
	
	private final String API_KEY_NAME = "api_key";
	
	
	
	public PushInitial(Context context) {
		this.context = context;
	}
	
	public PushInitial startWork() {
		try {
			String api_key = Utils.getMetaValue(context, API_KEY_NAME);
	        // 启动百度云推送服务
			PushManager.startWork(context, 0, 
					api_key);
			
		} catch (Exception e) {
		}
		
		return this;
	}
	
	/**
	 * 登录后按设置开启或停止推送服务
	 */
	public PushInitial init() {
		if (AppPreferences.getInstance().isOpenPush()) {
			startWork();
		} else {
			stopWork();
		}
		return this;
	}

	/**
	 * enablePush and disablePush only delegate to startWork and stopWork.
	 */
	public PushInitial enablePush() {
		return startWork();
	}

	public PushInitial disablePush() {
		return stopWork();
	}

	/**
	 * 把保存的推送标签设置到推送服务
	 */
	public PushInitial updateTags() {
		String tags = AppPreferences.getInstance().getBaiduPushTags();
		// When no tags string is saved, the service's current tags are left untouched.
		if (tags != null) {
			setTagsFromString(tags);
		}
		return this;
	}

	/**
	 * 设置推送Tags列表
	 * 
	 * @param tags
	 */
	public PushInitial setTagsFromString(String tags) {
		PushManager.setTags(context, Utils.getTagsList(tags));
		return this;
	}
	
	/**
	 * 设置推送Tags列表
	 * 
	 * @param tags
	 */
	public PushInitial setTags(List<String> tags) {
		PushManager.setTags(context, tags);
		return this;
	}
	
	public PushInitial delTags(List<String> tags) {
		PushManager.delTags(context, tags);
		return this;
	}
	
	public PushInitial enableLbs() {
		PushManager.enableLbs(context);
		return this;
	}
	
	public PushInitial listTags() {
		PushManager.listTags(context);
		return this;
	}
	
	/**
	 * 设置推送消息样式
	 */
	public PushInitial setNotificationBuilder(CustomPushNotificationBuilder cBuilder) {

        PushManager.setNotificationBuilder(context, 1, cBuilder);
        
        return this;
	}
	
	/**
	 * 停止百度推送服务
	 */
	public PushInitial stopWork() {
		PushManager.stopWork(context);
		return this;
	}
	
	/**
	 * 判断百度推送服务是否开启
	 */
	public boolean isPushEnabled() {
		return PushManager.isPushEnabled(context);
	}
	
	
	/**
	 * 开启调试模式
	 */
	public PushInitial enableDebugMode() {
		PushSettings.enableDebugMode(context, true);
		return this;
	}
}
