/*
 * Opens either the exam site picker or the exam area picker, depending on the value of the
 * currently selected site option. It passes the matching list wrapped in a Bean and uses a
 * separate request code for each picker so the activity can tell the results apart.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.activity.appointment.automatically.AppointAutoSelAreasActivity;
import com.zenmetec.app.ui.activity.appointment.automatically.AppointAutoSelExamAddressActivity;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 按当前考试方式选择考场（"1"）或考试区域（"2"）
 */
class ExamAddressClickListener implements View.OnClickListener {

	final AppointFirstStepActivity activity;

	ExamAddressClickListener(AppointFirstStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Returns silently until both the option list and the exam location info have been loaded.
		if (activity.siteOptions == null || activity.appointment.ksddInfo == null) {
			return;
		}
		// selectedOptionIndex must be a valid index into siteOptions; ExamTypeClickListener sets
		// it from the dialog item id.
		String ksfs = activity.siteOptions.get(activity.selectedOptionIndex).value;
		if ("1".equals(ksfs)) {
			// A null list and an empty list are both reported with a toast instead of opening an
			// empty picker.
			if (activity.appointment.ksddInfo.getKsddlist() == null || activity.appointment.ksddInfo.getKsddlist().isEmpty()) {
				ToastUtils.showToast(activity, "暂时无符合条件的考场信息");
				return;
			}
			Intent intent = new Intent(activity, AppointAutoSelExamAddressActivity.class);
			intent.putExtra("entity", new Bean(activity.appointment.ksddInfo.getKsddlist()));
			activity.startActivityForResult(intent, AppointFirstStepActivity.REQUEST_CODE_SITE);
		} else if ("2".equals(ksfs)) {
			if (activity.appointment.ksddInfo.getArealist() == null || activity.appointment.ksddInfo.getArealist().isEmpty()) {
				ToastUtils.showToast(activity, "暂时无符合条件的考试区域信息");
				return;
			}
			Intent intent = new Intent(activity, AppointAutoSelAreasActivity.class);
			intent.putExtra("entity", new Bean(activity.appointment.ksddInfo.getArealist()));
			activity.startActivityForResult(intent, AppointFirstStepActivity.REQUEST_CODE_AREA);
		}
	}
}
