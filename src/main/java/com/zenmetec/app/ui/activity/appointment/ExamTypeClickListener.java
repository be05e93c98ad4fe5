/*
 * Opens the exam type dialog with the current option pre-marked, then records the picked index and
 * passes that option's value to selectSiteType.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

/**
 * 选择考试方式（考场或考试区域），选中后默认选择第一个考场或区域
 */
class ExamTypeClickListener implements View.OnClickListener {

	final AppointFirstStepActivity activity;

	ExamTypeClickListener(AppointFirstStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every flag is reset so that only the option at selectedOptionIndex shows as checked; if
		// the index is out of range, none is checked.
		for (int i = 0; i < activity.siteOptions.size(); i++) {
			activity.siteOptions.get(i).selected = i == activity.selectedOptionIndex;
		}
		DialogManager.getInstance().showItemDialog(activity, "考试方式", activity.siteOptions, new DialogButtonListener() {
			@Override
			public boolean onClick(View item) {
				// The dialog item's view id is taken as the index into siteOptions.
				activity.selectedOptionIndex = item.getId();
				activity.selectSiteType(activity.siteOptions.get(item.getId()).value);
				return true;
			}
		});
	}
}
