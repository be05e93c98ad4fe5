/*
 * Once the protocol page finishes loading, starts a ButtonEnableTimer on the activity's read
 * button. Feature ids 1001, 1019, 1021 and 1022 pass an explicit 5000 ms, and every other id,
 * including null, uses the timer's one-argument constructor.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 协议页面加载完成后启动按钮倒计时
 */
class ProtocolWebViewClient extends WebViewClient {

    final ProtocolActivity activity;

    ProtocolWebViewClient(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if ("1001".equals(activity.featureId)
                || "1019".equals(activity.featureId)
                || "1021".equals(activity.featureId)
                || "1022".equals(activity.featureId)) {
            activity.new ButtonEnableTimer(activity.readButton, 5000).start();
        } else {
            activity.new ButtonEnableTimer(activity.readButton).start();
        }
        activity.readButton.setEnabled(true);
    }

}
