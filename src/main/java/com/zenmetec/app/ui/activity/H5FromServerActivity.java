/*
 * Shows a web page in a WebView with JavaScript enabled and exposes a jsBridge object whose calls
 * are routed to H5JsBridgeHandler. The page is the URL in EXTRA_URL or, when that extra is missing
 * or empty, the discover page on AppConfig.asUrl. Each bridge call is moved to the UI thread and
 * ignored unless the current page has the same scheme, host and port as AppConfig.asUrl. Its
 * result goes back to the page by running the named JavaScript function with the data as a quoted
 * argument.
 */
package com.zenmetec.app.ui.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.jsbridge.BridgeCallback;
import com.zenmetec.app.ui.jsbridge.BridgeHandler;

/**
 * 服务器提供的H5页面（发现），页面可通过JS桥调用本地方法
 */
public class H5FromServerActivity extends BaseActivity {

	public static final String EXTRA_URL = "url";

	/**
	 * 未指定地址时打开的服务器页面
	 */
	private static final String DISCOVER_PATH = "/h5/discover.html";

	double latitude;

	double longitude;

	LocationProvider locationClient;

	WebView webView;

	/**
	 * Created as a field initializer, so it exists before onCreate runs and lives as long as the
	 * activity.
	 */
	private BridgeHandler bridgeHandler = new H5JsBridgeHandler(this);

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// passing it to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new H5WebChromeClient(this));
		webView.addJavascriptInterface(new JsBridge(), "jsBridge");
		String url = getIntent().getStringExtra(EXTRA_URL);
		// A null extra and an empty string both fall back to the discover page.
		if (url == null || url.length() == 0) {
			url = AppConfig.asUrl + DISCOVER_PATH;
		}
		webView.loadUrl(url);
	}

	/**
	 * 作为主界面的一个标签页时，返回键回到首页标签（同其他标签页）
	 */
	@Override
	public void onBackPressed() {
		// When the activity is launched on its own, getParent() returns null, the instanceof test
		// fails and the default back handling runs.
		if (getParent() instanceof MainTabHostActivity) {
			((MainTabHostActivity) getParent()).getTabHost().setCurrentTab(0);
		} else {
			super.onBackPressed();
		}
	}

	private static boolean isTrustedUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri page = Uri.parse(url);
		Uri server = Uri.parse(AppConfig.asUrl);
		return page.getScheme() != null && page.getScheme().equalsIgnoreCase(server.getScheme())
				&& page.getHost() != null && page.getHost().equalsIgnoreCase(server.getHost())
				&& page.getPort() == server.getPort();
	}

	/**
	 * 页面中以 jsBridge.call(method, callbackName) 调用
	 */
	class JsBridge {
		@JavascriptInterface
		public void call(final String method, final String callbackName) {
			// JavascriptInterface methods run on a WebView background thread, so the work is
			// posted to the UI thread, where getUrl and loadUrl may be called.
			webView.post(new Runnable() {
				@Override
				public void run() {
					// The URL is read when the posted task runs, so the check applies to whatever
					// page is loaded at that moment.
					if (!isTrustedUrl(webView.getUrl())) {
						return;
					}
					bridgeHandler.onBridgeCall(method, new BridgeCallback() {
						@Override
						public void onCallBack(final String data) {
							// Posting again keeps loadUrl on the UI thread even if onCallBack is
							// invoked from another thread.
							webView.post(new Runnable() {
								@Override
								public void run() {
									// For example, callbackName "cb" and data "ok" run cb('ok') in
									// the page.
									webView.loadUrl("javascript:" + callbackName + "('" + data + "')");
								}
							});
						}
					});
				}
			});
		}
	}
}
