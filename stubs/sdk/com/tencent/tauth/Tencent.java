// Stand-in for the QQ SDK, which cannot be had here. QQ and its sharing service are not rebuilt:
// when the QQ app is not installed (always, here) a share ends with onError "QQ not installed",
// delivered on the main thread; with it installed the share is handed to it and reported as
// cancelled, since no answer can come back to the stand-in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

	static final String QQ_APP = "com.tencent.mobileqq";
	/** Error code given when the QQ app is missing. */
	public static final int ERROR_NOT_INSTALLED = -6;

	private final String appId;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(activity, params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(activity, params, listener);
	}

	/** No share is waiting for an activity result in the stand-in. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void releaseResource() {
		handler.removeCallbacksAndMessages(null);
	}

	private void share(Activity activity, Bundle params, final IUiListener listener) {
		final boolean installed = isInstalled(activity);
		if (installed) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.setPackage(QQ_APP);
			intent.putExtra(Intent.EXTRA_TEXT, params == null ? "" : params.getString("summary", ""));
			intent.putExtra("appid", appId);
			activity.startActivity(intent);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (installed) {
					listener.onCancel();
				} else {
					listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ not installed", "QQ not installed"));
				}
			}
		});
	}

	private boolean isInstalled(Context ctx) {
		try {
			(ctx != null ? ctx : context).getPackageManager().getPackageInfo(QQ_APP, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
