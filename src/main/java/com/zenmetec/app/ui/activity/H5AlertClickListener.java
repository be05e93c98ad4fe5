/*
 * Confirms the page's pending JavaScript alert when the dialog's ok button is pressed, which lets
 * the WebView resume the script that called alert().
 */
package com.zenmetec.app.ui.activity;

import android.content.DialogInterface;

class H5AlertClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}

	H5AlertClickListener(final H5WebChromeClient owner, android.webkit.JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	final H5WebChromeClient owner;

	private final android.webkit.JsResult result;
}
