/*
 * Loads the payment page in a WebView. The address comes from the uri extra, and when the
 * POST_DATA extra is non-empty it is sent as a UTF-8 POST body instead of a plain load. JavaScript
 * is enabled with a JavaScriptProxy exposed as JavaScriptInterface, and leaving the activity
 * broadcasts a data-refresh signal.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.utils.JavaScriptProxy;

import java.io.UnsupportedEncodingException;

/**
 * 缴费通道
 */
public class VehIllegaHandlePayActivity extends ActionBarActivity {

	private WebView webView;

	private String url;

	private String postData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_illegal_pay);
		
		Intent intent = getIntent();
		this.url = intent.getStringExtra("uri");
		this.postData = intent.getStringExtra("POST_DATA");

		webView = (WebView) findViewById(R.id.pay_wv);
		
		initWebView();
	
	}

	@Override
	public String getTitleText() {
		return getString(R.string.handle_pay);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(false);

		// Drops three interface names some WebView versions register by themselves before the
		// proxy is added.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		webView.addJavascriptInterface(new JavaScriptProxy(this), "JavaScriptInterface");

		if (TextUtils.isEmpty(postData)) {
			webView.loadUrl(url);
		} else {
			try {
				webView.postUrl(url, postData.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// The clients are set after the load call, but loading proceeds asynchronously.
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new PayWebChromeClient(VehIllegaHandlePayActivity.this));
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sent on every exit, whatever happened on the page, so receivers can reload their data.
		ShouldRefreshDataBroadcaseReceiver.send(this);
	}
	
}
