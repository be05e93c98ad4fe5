/*
 * Chrome client that shows JavaScript alerts as native dialogs on H5FromServerActivity; page
 * titles pass straight to the default handling.
 */
package com.zenmetec.app.ui.activity;

import android.app.AlertDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class H5WebChromeClient extends WebChromeClient {
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
		// Returning true claims the alert, so the JsResult must be confirmed. Because the dialog
		// is not cancelable, its ok button is the only way to close it.
		AlertDialog.Builder b2 = new AlertDialog.Builder(this.activity).setMessage(message).setPositiveButton("ok", new H5AlertClickListener(this, result));
		b2.setCancelable(false);
		b2.create();
		b2.show();
		return true;
	}

	H5WebChromeClient(final H5FromServerActivity activity) {
		this.activity = activity;
	}

	final H5FromServerActivity activity;
}
