/*
 * Keeps link navigation for the accident conclusion WebView inside that same view, and stops any
 * page load whose certificate check fails.
 */
package com.zenmetec.app.ui.activity.accident;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 事故结论WebView的视图管理器
 */
class AccidentConclusionWebViewClient extends WebViewClient {

	final AccidentConclusionActivity activity;

	AccidentConclusionWebViewClient(AccidentConclusionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 载入链接
		view.loadUrl(url);
		// Returning true tells the WebView the URL was handled here, because loadUrl above already
		// opens it in this same view.
		return true;
	}

	/**
	 * 证书校验失败时终止加载
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
}
