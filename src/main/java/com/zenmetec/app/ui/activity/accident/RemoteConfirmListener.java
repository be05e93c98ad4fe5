/*
 * Dialog button handler that calls selectType with the entity unchanged, unlike
 * DialConfirmListener, which first sets clfs to "3".
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**
 * 确认申请民警在线认定：提交当前处理方式
 */
class RemoteConfirmListener implements DialogButtonListener {

    final CheckShotMessageActivity activity;

    RemoteConfirmListener(CheckShotMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        activity.selectType();
        return true;
    }

}
