/*
 * Dialog button handler that sets the entity's clfs to "2" and starts SelectTypeTask with the same
 * "2" code, passing the activity as both the first and the last argument.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.task.SelectTypeTask;

class ChooseAccidentStateSelectTypeListener implements DialogButtonListener {

    final ChooseAccidentStateActivity activity;

    ChooseAccidentStateSelectTypeListener(ChooseAccidentStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        activity.entity.clfs = "2";
        SelectTypeTask.start(activity, "2", activity);
        return true;
    }

}
