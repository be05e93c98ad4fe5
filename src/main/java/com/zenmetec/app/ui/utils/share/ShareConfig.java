/*
 * Constants for sharing the app through third-party platforms (app identifiers, share page
 * address, title, text and image), plus a helper that generates random identifiers.
 */
package com.zenmetec.app.ui.utils.share;

import java.util.UUID;

/**
 * Holds only static members, so nothing here needs an instance.
 */
public class ShareConfig {

	// 微信appId
	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	// QQ APP ID
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	// 微博appkey
	public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	// 下载链接
	public static final String DOWNLOAD_URL = "http://share.example/app/m/static/page/download/download.html";
	
	// 微博授权范围
	public static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";
	
	public static final String APP_NAME = "交管12123";

	//分享页面网址
	public static final String SHARE_URL = "http://share.example/app/m/static/page/download/download.html";
	
	/** 网站网址 */
	public static final String WEBSITE_URL = "http://share.example/app/m/static/page/download/download.html";
	
	/** 分享时附带的文字 */
	public static final String SHARE_TEXT = "我正在使用交管12123,畅享130余项交管在线服务!";
	
	/** 分享标题 */
	public static final String SHARE_TITLE ="交管12123";
	
	/** 分享图标 */
	public static final String SHARE_IMAGE_URL = "http://share.example/app/m/static/img/i_share.png?d=3";
	
	public static String newUuid() {
		// Produces a random version 4 UUID as 32 lowercase hex digits by removing the four hyphens
		// from its 36-character text form.
		return UUID.randomUUID().toString().replace("-", "");
	}

}
