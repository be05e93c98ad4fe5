/*
 * Checks every row of AppointYypjActivity, builds one YYCommitPjxxParam per row from its wwlsh,
 * score and comment, and starts a fresh SubmitEvaluationTask only once all rows pass.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.services.entity.YYCheckPjBean;
import com.zenmetec.app.services.entity.YYCommitPjxxParam;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

/**
 * 提交评价：每一条都须有满意度和评价意见
 */
class SubmitEvaluationClickListener implements View.OnClickListener {

	final AppointYypjActivity activity;

	SubmitEvaluationClickListener(AppointYypjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.items == null || activity.items.isEmpty()) {
			return;
		}
		// Cleared first so a repeated tap rebuilds the list instead of appending; a failing row
		// leaves the earlier rows in it, but no task starts.
		activity.commitParams.clear();
		for (int i = 0; i < activity.items.size(); i++) {
			YYCheckPjBean bean = activity.items.get(i);
			Integer score = activity.indexValues.get(i);
			// A null, zero or negative score counts as unrated, and checking stops at the first
			// failing row.
			if (score == null || score < 1) {
				ToastUtils.showToast(activity, "请选择满意度");
				return;
			}
			String comment = activity.indexNames.get(i);
			if (TextUtils.isEmpty(comment)) {
				ToastUtils.showToast(activity, "请输入评价意见");
				return;
			}
			activity.commitParams.add(new YYCommitPjxxParam(bean.getWwlsh(), String.valueOf(score), comment));
		}
		// Any earlier submit task is cancelled before the new one replaces the field.
		TaskUtils.cancelTask(activity.submitTask);
		activity.submitTask = activity.new SubmitEvaluationTask(activity);
		activity.submitTask.setDialogProvider(new RequestDialogProvider());
		activity.submitTask.execute();
	}
}
