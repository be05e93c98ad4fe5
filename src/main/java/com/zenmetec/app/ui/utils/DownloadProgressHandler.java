/*
 * Turns download messages into updates of one progress bar and two text views, chosen by msg.what;
 * codes other than 1, 3 and 4 are ignored. On completion it hands the file path in msg.obj to the
 * shared UpdateUtils.
 */
package com.zenmetec.app.ui.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadProgressHandler extends Handler {

    private final ProgressBar progressBar;
    private final TextView sizeText;
    private final TextView statusText;
    final UpdateUtils updateUtils;

    DownloadProgressHandler(final UpdateUtils updateUtils, final ProgressBar progressBar, final TextView sizeText, final TextView statusText) {
        this.updateUtils = updateUtils;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
        this.statusText = statusText;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // arg1 is the bytes done and arg2 the total, both ints, and the max is set before
                // the progress. Example: 1048576 of 5242880 shows "1.00M / 5.00M".
                progressBar.setMax(msg.arg2);
                progressBar.setProgress(msg.arg1);
                sizeText.setText(String.format("%.2fM / %.2fM", msg.arg1 * 1.0f / 1024 / 1024, msg.arg2 * 1.0f / 1024 / 1024));
                break;
            case 3:
                // 下载完成
                statusText.setText("下载完成");
                updateUtils.showInstallNotification(msg.obj.toString());
                // 安装apk
                updateUtils.openApkInstaller(msg.obj.toString());
                // Set after openApkInstaller runs, so during that call downloadPath still holds its
                // previous value.
                updateUtils.downloadPath = msg.obj.toString();
                break;
            case 4:
                // Failure only changes the status text, and downloadPath keeps its old value.
                statusText.setText("下载失败");
                break;
        }
    }
}
