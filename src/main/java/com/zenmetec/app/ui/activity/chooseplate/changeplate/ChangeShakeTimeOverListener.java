/*
 * Dialog button handler whose click ends ChangeShakePlateActivity with finish and returns true to
 * the dialog manager.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**
 * Closes the screen once the time-up notice is confirmed.
 */
class ChangeShakeTimeOverListener implements DialogButtonListener {
    final ChangeShakePlateActivity activity;

    ChangeShakeTimeOverListener(ChangeShakePlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View v) {
        activity.finish();
        return true;
    }
}
