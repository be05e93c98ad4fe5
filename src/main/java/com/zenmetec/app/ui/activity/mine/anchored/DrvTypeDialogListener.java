/*
 * Stores a yylx choice from a list dialog on AnchoredDrvSubmitActivity: the label goes into
 * yylxText and the code into selectedYylx.
 */
package com.zenmetec.app.ui.activity.mine.anchored;

import android.view.View;

import com.zenmetec.app.manager.user.AnchoredVehManager;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class DrvTypeDialogListener implements DialogButtonListener {

    final AnchoredDrvSubmitActivity activity;

    DrvTypeDialogListener(AnchoredDrvSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        // The view id is used as the option index, so it must be valid for both rows; row 1 gives
        // the label and row 0 the code.
        int id = view.getId();
        String[][] ops = AnchoredVehManager.typeOptions;
        activity.yylxText.setText(ops[1][id]);
        activity.selectedYylx = ops[0][id];
        return true;
    }
}
