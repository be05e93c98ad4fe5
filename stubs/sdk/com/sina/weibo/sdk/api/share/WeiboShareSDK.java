// Stand-in for the Weibo SDK, which cannot be had here. Weibo is not rebuilt: while the Weibo app is
// not installed (always, here) there is no one to sign in with, so a share request ends with the
// sign-in listener's onCancel (on the main thread) and sendRequest answers false; no intent holds
// an answer from Weibo.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

	static final String WEIBO_APP = "com.sina.weibo";

	public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
		return new IWeiboShareAPI() {
			private final Handler handler = new Handler(Looper.getMainLooper());

			@Override
			public boolean registerApp() {
				return installed(context);
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
				return false;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
					String token, final WeiboAuthListener listener) {
				if (installed(context)) {
					return false;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onCancel();
						}
					}
				});
				return false;
			}
		};
	}

	private static boolean installed(Context context) {
		try {
			context.getPackageManager().getPackageInfo(WEIBO_APP, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
