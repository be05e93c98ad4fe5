/*
 * Dialog button handler that sets the accident entity's clfs to "2" before calling
 * startSelectTask, so the task starts with that choice already recorded.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class SelectDealTypeSecondListener implements DialogButtonListener {

    final SelectDealTypeActivity activity;

    SelectDealTypeSecondListener(SelectDealTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        activity.accidentEntity.clfs = "2";
        activity.startSelectTask();
        return true;
    }

}
