// Stand-in for the Weibo SDK, which cannot be had here: a Weibo sign-in token.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {

	private String token;
	private String uid;
	private long expiresTime;

	/** Reads access_token, uid and expires_in (seconds from now) from a sign-in answer. */
	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		if (bundle == null) {
			return null;
		}
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		accessToken.token = bundle.getString("access_token", "");
		accessToken.uid = bundle.getString("uid", "");
		try {
			accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(bundle.getString("expires_in", "0")) * 1000;
		} catch (NumberFormatException e) {
			accessToken.expiresTime = 0;
		}
		return accessToken;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String getUid() {
		return uid;
	}

	public long getExpiresTime() {
		return expiresTime;
	}
}
