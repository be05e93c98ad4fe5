/*
 * Stores the xsjly choice on AnchoredVehSubmitActivity: the label goes into xsjlyTv and the code
 * into xsjlyValue, and commit reads both.
 */
package com.zenmetec.app.ui.activity.mine.anchored;

import android.view.View;

import com.zenmetec.app.manager.user.AnchoredVehManager;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class VehBusinessDialogListener implements DialogButtonListener {

    final AnchoredVehSubmitActivity activity;

    VehBusinessDialogListener(AnchoredVehSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {

        // The view id is used as the index into both rows of confirmOptions, so it must be a valid
        // option index.
        int id = view.getId();
        String[][] ops = AnchoredVehManager.confirmOptions;
        activity.xsjlyTv.setText(ops[1][id]);
        activity.xsjlyValue = ops[0][id];
        return true;
    }
}
