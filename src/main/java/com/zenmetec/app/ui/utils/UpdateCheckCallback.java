/*
 * Handles the version-check response. It stores the result on the shared UpdateUtils and saves its
 * getXzdz value in preferences under ConfigKey.AppDownUrl. It then either shows the update dialog
 * or marks the check as done. Data that is not an IVersionUpdateResult is ignored.
 */
package com.zenmetec.app.ui.utils;

import android.util.Log;

import com.zenmetec.app.common.utils.ConfigKey;
import com.zenmetec.app.common.utils.PrefsHelper;
import com.zenmetec.app.serverservices.entity.IVersionUpdateResult;
import com.zenmetec.app.ui.activity.BaseActivity;

class UpdateCheckCallback implements ResultCallback {

    final UpdateUtils updateUtils;

    UpdateCheckCallback(final UpdateUtils updateUtils) {
        this.updateUtils = updateUtils;
    }

    @Override
    public void onDataResult(int reqCode, Object data) {
        if (data != null && data instanceof IVersionUpdateResult) {
            updateUtils.updateResult = (IVersionUpdateResult) data;
            // 保存下载地址
            PrefsHelper.getInstance().put(ConfigKey.AppDownUrl.getConfigKey(), updateUtils.updateResult.getXzdz());

            // 版本更新
            if (updateUtils.updateResult.getSjzt() == 1) {
                // 当前Activity已结束或受限时，改用顶层Activity显示对话框
                if (updateUtils.context instanceof BaseActivity) {
                    BaseActivity containActivity = (BaseActivity) updateUtils.context;
                    if (containActivity.isFinishing() || containActivity.isRestricted()) {
                        // This replaces the context on UpdateUtils itself, so later dialogs from
                        // it also use the top activity.
                        updateUtils.context = BaseActivity.getTopActivity();
                    }
                }
                updateUtils.showUpdateDialog();
            }
            // 最新版本不更新
            else {
                // Any getSjzt value other than 1 sets the static forceChecked flag.
                UpdateUtils.forceChecked = true;
            }
        }
    }

    @Override
    public void onMessageResult(int reqCode, String message) {
        // Errors are only logged, and no dialog is shown.
        Log.e(updateUtils.tag, "version update ERROR! " + message);
    }
}
