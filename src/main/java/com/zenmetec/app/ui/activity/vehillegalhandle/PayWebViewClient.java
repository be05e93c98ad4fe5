package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 缴费页面内的链接仍在本WebView中打开
 */
class PayWebViewClient extends WebViewClient {

	final VehIllegaHandlePayActivity payActivity;

	PayWebViewClient(VehIllegaHandlePayActivity payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
