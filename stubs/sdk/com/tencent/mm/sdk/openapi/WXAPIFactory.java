// Stand-in for the WeChat SDK, which cannot be had here. WeChat is not rebuilt: while the WeChat
// app is not installed (always, here) registering and sending answer false, as the SDK does, and
// no intent holds an answer from WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	static final String WECHAT_APP = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return installed(context);
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return installed(context) && req != null;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false;
			}
		};
	}

	private static boolean installed(Context context) {
		try {
			context.getPackageManager().getPackageInfo(WECHAT_APP, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
