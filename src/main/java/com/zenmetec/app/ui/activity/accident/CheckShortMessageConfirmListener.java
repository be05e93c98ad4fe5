/*
 * Handles the confirm button for CheckShortMessageActivity. With no accident entity, nothing
 * happens. A clfs of "1" calls selectCheckType directly. Other values start a fresh
 * LicensePhotoTask with a PersistentDialogProvider.
 */
package com.zenmetec.app.ui.activity.accident;

import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

class CheckShortMessageConfirmListener implements DialogButtonListener {

    final CheckShortMessageActivity activity;

    CheckShortMessageConfirmListener(CheckShortMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        if (activity.accident != null) {
            if (TextUtils.equals(activity.accident.clfs, "1")) {
                activity.selectCheckType();
            } else {
                // The old photo task is cancelled first, because the field is about to be
                // overwritten with a new instance.
                TaskUtils.cancelTask(activity.photoTask);
                activity.photoTask = activity.new LicensePhotoTask(activity);
                activity.photoTask.setDialogProvider(new PersistentDialogProvider());
                activity.photoTask.execute();
            }
        }
        return true;
    }

}
