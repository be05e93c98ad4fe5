/*
 * Dialog button handler that forwards AccidentDuty.TYPE_1 to the activity's startFixByDuty and
 * returns true to report the click as handled.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.type.AccidentDuty;

class ChooseAccidentStateTypeOneListener implements DialogButtonListener {

    final ChooseAccidentStateActivity activity;

    ChooseAccidentStateTypeOneListener(ChooseAccidentStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        activity.startFixByDuty(AccidentDuty.TYPE_1);
        return true;
    }

}
