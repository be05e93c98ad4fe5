/*
 * Returns to the subject screen. It starts ExamSubjectActivity with the current appointment under
 * the "entity" extra, then finishes this activity so it is removed from the back stack.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.content.Intent;
import android.view.View;

class ToSubjectClickListener implements View.OnClickListener {

    final ExamSuccessActivity activity;

    ToSubjectClickListener(ExamSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 退回到考试预约界面
        Intent intent = new Intent(activity, ExamSubjectActivity.class);
        intent.putExtra("entity", activity.appointment);
        activity.startActivity(intent);
        activity.finish();

    }
}
