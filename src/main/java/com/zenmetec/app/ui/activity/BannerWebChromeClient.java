/*
 * Chrome client for a BannerWebViewActivity that shows page load progress in the activity's
 * progress bar and copies non-blank page titles into its title view.
 */
package com.zenmetec.app.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.apache.http.util.TextUtils;

class BannerWebChromeClient extends WebChromeClient {

	final BannerWebViewActivity activity;

	BannerWebChromeClient(BannerWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(newProgress);
		// The bar is made visible on every update and hidden only at 100, so a new load brings it
		// back.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// Blank titles leave the current title text unchanged.
		if (!TextUtils.isBlank(title)) {
			activity.titleView.setText(title);
		}
		super.onReceivedTitle(view, title);
	}

}
