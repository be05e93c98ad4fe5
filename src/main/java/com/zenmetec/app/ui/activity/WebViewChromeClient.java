/*
 * Chrome client for WebViewActivity that shows load progress in the activity's progress bar,
 * hiding it at 100, and passes non-empty page titles to setTitleOnLayout.
 */
package com.zenmetec.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {

	final WebViewActivity activity;

	WebViewChromeClient(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(newProgress);

		// The bar is made visible on every update, so it reappears on each new load until progress
		// reaches 100.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// Null or empty titles keep the current title.
		if (!TextUtils.isEmpty(title)) {
			activity.setTitleOnLayout(title);
		}

		super.onReceivedTitle(view, title);
	}

}
