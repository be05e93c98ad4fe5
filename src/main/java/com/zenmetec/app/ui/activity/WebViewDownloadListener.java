/*
 * Handles a WebView download request by starting an ACTION_VIEW intent for its URL from the owning
 * WebViewActivity; the user agent, content disposition, MIME type and length are not used.
 */
package com.zenmetec.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 页面中的下载交给系统处理
 */
class WebViewDownloadListener implements DownloadListener {

	final WebViewActivity activity;

	WebViewDownloadListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
