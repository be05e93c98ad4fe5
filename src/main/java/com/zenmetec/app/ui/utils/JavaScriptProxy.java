/*
 * Gives a WebView page two JavaScript-callable methods; both finish the hosting screen, so the
 * context passed in must be an Activity.
 */
package com.zenmetec.app.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

public class JavaScriptProxy {
	private Context mContext;

	public JavaScriptProxy(Context context) {
		mContext = context;
	}

	@JavascriptInterface
	public void onBack() {
		if (mContext != null) {
			((Activity) mContext).finish();
		}
	}
	
	@JavascriptInterface
    public  void onSuccess(){
    	if (mContext != null) {
			((Activity) mContext).finish();
		}
    }
}
