/*
 * Handles the skip button: it overwrites the accident's clfs with "3" and then runs
 * selectCheckType, so that step reads the skipped value.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class CheckShortMessageSkipListener implements DialogButtonListener {

    final CheckShortMessageActivity activity;

    CheckShortMessageSkipListener(CheckShortMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        activity.accident.clfs = "3";
        activity.selectCheckType();
        return true;
    }

}
