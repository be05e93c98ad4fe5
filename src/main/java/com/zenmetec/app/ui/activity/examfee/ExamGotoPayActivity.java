/*
 * Opens the payment page in a WebView from the "uri" and "POST_DATA" extras that PayTask in
 * ExamPaymentChannelActivity supplies, and sends the refresh broadcast when the screen is
 * destroyed.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;

import java.io.UnsupportedEncodingException;

/**
 * 考试费用支付页面
 */
public class ExamGotoPayActivity extends ActionBarActivity {

	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_illegal_pay);
		Intent intent = getIntent();
		String url = intent.getStringExtra("uri");
		String postData = intent.getStringExtra("POST_DATA");

		webView = (WebView) findViewById(R.id.pay_wv);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		// A plain WebViewClient keeps page navigations inside this WebView instead of handing them
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new ExamGotoPayChromeClient(this));
		// With no POST_DATA the url is loaded by GET; otherwise the data is posted as UTF-8 bytes.
		if (TextUtils.isEmpty(postData)) {
			webView.loadUrl(url);
		} else {
			try {
				webView.postUrl(url, postData.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, the error is only printed and no page is loaded.
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.handle_pay);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 返回后刷新已缴费列表
		ShouldRefreshDataBroadcaseReceiver.send(this);
	}
}
