/*
 * Displays an advertisement page in a WebView, titled from the title extra. It loads the url
 * extra, or, when that is missing or too short, renders the content extra as HTML. Leaving by back
 * or goFinish does not return to an earlier screen. Instead it opens the gesture lock when the
 * user is logged in with a gesture password, otherwise the login screen, and then finishes.
 */
package com.zenmetec.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;

import org.apache.commons.lang.StringUtils;

public class BannerWebViewActivity extends BaseActivity
{
	private WebView webView;
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_URL = "url";
	private String title = "";
	private String content = "";
	private String url = "";
	TextView titleView;
	ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banner_web_view);
		title = this.getIntent().getStringExtra(EXTRA_TITLE);
		content = this.getIntent().getStringExtra(EXTRA_CONTENT);
		url = this.getIntent().getStringExtra(EXTRA_URL);
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		webView = (WebView) findViewById(R.id.webview);
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText(title);
		initWebView();
		// A url of two characters or fewer, such as "ab", counts as absent, and the content HTML
		// is rendered with an empty base URL instead.
		if(url!=null&&url.length()>2)
		{
			webView.loadUrl(url);
		}
		else
		{
			webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
		}
	}
	/**
	 * Takes a View so it can be bound as a click handler; it behaves exactly like back.
	 */
	public void goFinish(View view) {
		onBackPressed();
	}
	@Override
	public void onBackPressed() {
		if (AppPreferences.getInstance().isLoggedIn()
				&& !StringUtils.isBlank(AppPreferences.getInstance().getGesturePassword())) {
			Intent intent = new Intent(this, GestureLockActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("is_first_setting", false);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
	}
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled while file access and password saving are turned off. A fixed user
		// agent string means pages see the same agent on every device.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSavePassword(false);
		String userAgent = "Mozilla/5.0 (iPad; U; CPU OS 3_2 like Mac OS X; en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B334b Safari/531.21.10";
		webSettings.setUserAgentString(userAgent);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(new WebViewPageClient(this));
		
		webView.setWebChromeClient(new BannerWebChromeClient(this));
	}
}
