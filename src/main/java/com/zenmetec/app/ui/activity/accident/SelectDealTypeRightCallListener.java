/*
 * Dialog button handler that calls the activity's toRight with a null view. The view passed to
 * onClick is not forwarded.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class SelectDealTypeRightCallListener implements DialogButtonListener {

    final SelectDealTypeActivity activity;

    SelectDealTypeRightCallListener(SelectDealTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        activity.toRight(null);
        return true;
    }

}
