/*
 * Opens the exam site detail page for a tapped row, sending the row's xh with the activity's
 * agencyCode and parentYm as extras. Type "2" distinguishes it from the route detail, which sends
 * "3".
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.exam.ExamSiteInfo;
import com.zenmetec.app.ui.R;

/**
 * 考点详情
 */
class ExamSiteItemListener implements AdapterView.OnItemClickListener {
	final ExamSiteListActivity activity;

	ExamSiteItemListener(ExamSiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
		// With no adapter or no items yet, there is nothing to open.
		if (activity.resultAdapter == null || activity.resultAdapter.getItems() == null)
			return;

		ExamSiteInfo info = activity.resultAdapter.getItems().get(position);
		Intent intent = new Intent(activity, ExamDetailWebViewActivity.class);
		intent.putExtra("xh", info.getXh());
		intent.putExtra("fzjg", activity.agencyCode);
		intent.putExtra("hostUrl", activity.parentYm);
		intent.putExtra("type", "2");
		intent.putExtra("title", activity.getString(R.string.exam_plate_detail));
		activity.startActivity(intent);
	}
}
