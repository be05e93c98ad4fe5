/*
 * Applies the subject picked in a dialog. The clicked view's id is used as the index into
 * kskmList, and the chosen item becomes the appointment's yykskm. Its dmsm1 text is shown, and the
 * activity then updates the priority view for the new subject.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class SubjectClickListener implements DialogButtonListener {

    final ExamSubjectActivity activity;

    SubjectClickListener(ExamSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View v) {

        activity.selectedKskmIndex = v.getId();
        activity.appointment.yykskm = activity.kskmList.get(activity.selectedKskmIndex);
        activity.subjectView.setText(activity.appointment.yykskm.getDmsm1());

        activity.updatePriorityVisibility();
        return true;
    }

}
