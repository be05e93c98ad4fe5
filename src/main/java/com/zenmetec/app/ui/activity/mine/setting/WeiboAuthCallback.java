/*
 * Auth listener passed to the Weibo share request. On completion it parses an access token from
 * the returned bundle and stores it; onSina reads it on the next share. Errors and cancellation do
 * nothing.
 */
package com.zenmetec.app.ui.activity.mine.setting;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.zenmetec.app.ui.utils.share.weibo.WeiboTokenStore;

class WeiboAuthCallback implements WeiboAuthListener {

	final SettingActivity activity;
	
	WeiboAuthCallback(SettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onWeiboException(WeiboException arg0) {
		
	}
	
	@Override
	public void onComplete(Bundle bundle) {
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
		WeiboTokenStore.saveToken(activity.getApplicationContext(), accessToken);
	}
	
	@Override
	public void onCancel() {
		
	}
}
