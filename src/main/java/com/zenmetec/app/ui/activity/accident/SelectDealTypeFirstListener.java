/*
 * Dialog button handler that sets the accident entity's clfs to "1" before calling
 * startSelectTask, so the task starts with that choice already recorded.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class SelectDealTypeFirstListener implements DialogButtonListener {

    final SelectDealTypeActivity activity;

    SelectDealTypeFirstListener(SelectDealTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        activity.accidentEntity.clfs = "1";
        activity.startSelectTask();
        return true;
    }

}
