/*
 * Reveals the agree check box once the notice page finishes loading, so the user can only agree
 * after the WebView has rendered the page.
 */
package com.zenmetec.app.ui.activity.expire;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient {
    final UserNoticeActivity activity;

    NoticeWebViewClient(UserNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.agreeCheckBox.setVisibility(View.VISIBLE);
    }
}
