/*
 * WebViewClient that loads each requested URL into the same WebView and returns true, which tells
 * the WebView the request has been handled.
 */
package com.zenmetec.app.ui.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接仍在本WebView中打开
 */
class WebViewPageClient extends WebViewClient {

	final Activity activity;

	WebViewPageClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
