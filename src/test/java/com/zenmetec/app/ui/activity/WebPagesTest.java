/*
 * Builds each web page activity from an intent and reads the last URL its WebView loaded through
 * Robolectric's shadow. The discover page takes no address and builds one from AppConfig.asUrl,
 * and it must also register a JavaScript interface named jsBridge.
 */
package com.zenmetec.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's web pages load the address they are given; the discover page is the server's H5 page
 * with the JS bridge on it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	private static String loaded(Activity activity) {
		// Reads the URL from the view with id webview, so each activity tested here must use that
		// id.
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void webPagesLoadTheirUrl() {
		Application app = RuntimeEnvironment.getApplication();
		String url = "http://127.0.0.1:18080/m/static/page/12123.html";
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
				.putExtra(WebViewActivity.EXTRA_URL, url).putExtra(WebViewActivity.EXTRA_TITLE, "服务协议")).setup().get();
		assertEquals(url, loaded(web));

		// BannerWebViewActivity takes its address under the plain "url" key, not WebViewActivity's
		// constant.
		BannerWebViewActivity banner = Robolectric.buildActivity(BannerWebViewActivity.class,
				new Intent(app, BannerWebViewActivity.class).putExtra("url", url)).setup().get();
		assertEquals(url, loaded(banner));
	}

	@Test
	public void discoverPageIsTheServersH5PageWithItsBridge() {
		Application app = RuntimeEnvironment.getApplication();
		H5FromServerActivity h5 = Robolectric.buildActivity(H5FromServerActivity.class,
				new Intent(app, H5FromServerActivity.class)).setup().get();
		assertEquals(AppConfig.asUrl + "/h5/discover.html", loaded(h5));
		// getJavascriptInterface returns null when nothing is registered under that name.
		assertNotNull(shadowOf((WebView) h5.findViewById(R.id.webview)).getJavascriptInterface("jsBridge"));
	}
}
