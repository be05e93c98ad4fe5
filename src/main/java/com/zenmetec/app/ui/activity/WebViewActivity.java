/*
 * Activity that shows either a URL or an HTML string in a WebView, with its title taken from the
 * title extra. initWebView sets the settings and the page, chrome and download clients before
 * anything loads. onDestroy clears the WebView's cache, history and form data and removes all
 * cookies.
 */
package com.zenmetec.app.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenmetec.app.ui.R;

public class WebViewActivity extends ActionBarActivity {

    public final static String EXTRA_URL = "url";
    public final static String EXTRA_CONTENT = "content";
    public final static String EXTRA_TITLE = "title";

    private WebView webView;
    private String content = "";
    
    private String url = "";

    /**
     * Package-visible so WebViewChromeClient can show and hide it.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        url = getIntent().getStringExtra(EXTRA_URL);
        
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (WebView) findViewById(R.id.webview);
        initWebView();
        // Removes these three named JavaScript interfaces before any page loads; initWebView has
        // already enabled JavaScript.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        
        // A url of three or more characters is loaded; a null or shorter url falls back to content
        // as HTML with an empty base URL.
        if (url != null && url.length() > 2) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        }
    }
    
    /**
     * Target for a layout onClick attribute, which is why it takes the View parameter.
     */
    public void goFinish(View view) {
        finish();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // The file-URL access setters exist only from API 16 (JELLY_BEAN), so older versions keep
        // their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setBuiltInZoomControls(true);
        settings.setSavePassword(false);
        // Pages see a fixed iPad Safari user agent instead of the WebView's own.
        final String mUserAgent = "Mozilla/5.0 (iPad; U; CPU OS 3_2 like Mac OS X; en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B334b Safari/531.21.10";
        settings.setUserAgentString(mUserAgent);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 把html中的内容放大webview等宽的一列中
        // LOAD_NO_CACHE fetches every resource from the network rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();
        webView.setBackgroundColor(0x00000000);

        /**
         * 设置WebView的客户端
         */
        webView.setWebViewClient(new WebViewPageClient(this));
        /**
         * 设置WebView的WebChromeClient
         */
        webView.setWebChromeClient(new WebViewChromeClient(this));

        // 下载文件
        webView.setDownloadListener(new WebViewDownloadListener(this));
    }


    
    
	@Override
	public void onDestroy() {
		try {
			if (webView != null) {
				webView.clearCache(true);
				webView.clearDisappearingChildren();
				webView.clearFormData();
				webView.clearHistory();
				webView.clearMatches();
				webView.clearSslPreferences();
				webView.clearView();
				webView.removeAllViews();
				webView.removeAllViewsInLayout();
				webView.destroyDrawingCache();
				webView = null;
			}
			// Cookie removal runs even when webView is already null.
			CookieSyncManager cm = CookieSyncManager.createInstance(this);
			cm.resetSync();
			CookieManager manager = CookieManager.getInstance();
			manager.removeAllCookie();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}


	@Override
	public String getTitleText() {
		// Returns null when the title extra is missing.
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		return title;
	}
}
