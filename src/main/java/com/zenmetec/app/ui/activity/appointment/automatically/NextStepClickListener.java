/*
 * Sends the current appointment back to ExamSubjectActivity under "entity" to book another
 * subject, then finishes this result screen so Back does not return to it.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.activity.exam.reserve.ExamSubjectActivity;

/**
 * 下一步：回到考试科目选择，继续预约
 */
class NextStepClickListener implements View.OnClickListener {

	final AppointAutoSuccessActivity activity;

	NextStepClickListener(AppointAutoSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ExamSubjectActivity.class);
		intent.putExtra("entity", activity.appointment);
		activity.startActivity(intent);
		activity.finish();
	}
}
