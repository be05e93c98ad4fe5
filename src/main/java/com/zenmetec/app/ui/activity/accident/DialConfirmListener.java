/*
 * Dialog button handler for CheckShotMessageActivity that, when an entity is present, changes its
 * clfs before calling selectType.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**
 * 确认拨打报警电话：处理方式改为"3"（报警）后提交
 */
class DialConfirmListener implements DialogButtonListener {

    final CheckShotMessageActivity activity;

    DialConfirmListener(CheckShotMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        // With no entity the click does nothing, but the method still returns true.
        if (activity.entity != null) {
            activity.entity.clfs = "3";
            activity.selectType();
        }
        return true;
    }

}
