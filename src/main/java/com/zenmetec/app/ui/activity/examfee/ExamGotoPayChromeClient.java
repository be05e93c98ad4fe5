/*
 * Shows JavaScript alerts from the payment page in ExamGotoPayActivity as the app's notice dialog
 * instead of the WebView's own alert.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

class ExamGotoPayChromeClient extends WebChromeClient {

	final ExamGotoPayActivity activity;
	
	ExamGotoPayChromeClient(ExamGotoPayActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public boolean onJsAlert(WebView view, String url, String msg, JsResult result) {
		DialogManager
				.getInstance()
				.showNoticeDialog(
						activity,
						msg,
						activity.getResources().getString(R.string.confirm),
						null, null, null);
		// Confirming at once lets the page script go on without waiting for the dialog, and
		// returning true tells the WebView that the alert was handled.
		result.confirm();
		return true;
	}

}
