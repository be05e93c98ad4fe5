/*
 * Replaces the pay page's JavaScript alert with the app's notice dialog, showing the alert message
 * with a confirm label.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

class PayWebChromeClient extends WebChromeClient {
	final VehIllegaHandlePayActivity payActivity;
	
	PayWebChromeClient(VehIllegaHandlePayActivity payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		DialogManager.getInstance().showNoticeDialog(payActivity, message, payActivity.getResources().getString(R.string.confirm), null, null,null);
		// Confirming at once lets the page's script continue without waiting for the dialog to
		// close. Returning true tells the WebView that the alert was handled here.
		result.confirm();
		return true;
	}

	
}
