/*
 * Opens the detail web page for a tapped route row. It passes the row's xh and the activity's
 * agencyCode and parentYm, which ExamSelfRouteCallback sets. Type "3" here, against "2" for exam
 * sites, selects the route detail.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.exam.ExamSelfRouteInfo;
import com.zenmetec.app.ui.R;

/**
 * 考试路线详情
 */
class ExamSelfRouteItemListener implements AdapterView.OnItemClickListener {
	final ExamSelfRouteActivity activity;

	ExamSelfRouteItemListener(ExamSelfRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
		// Taps before any results arrive are ignored.
		if (activity.resultAdapter == null || activity.resultAdapter.getItems() == null) {
			return;
		}

		ExamSelfRouteInfo info = activity.resultAdapter.getItems().get(position);
		Intent intent = new Intent(activity, ExamDetailWebViewActivity.class);
		intent.putExtra("xh", info.getXh());
		intent.putExtra("fzjg", activity.agencyCode);
		intent.putExtra("hostUrl", activity.parentYm);
		intent.putExtra("type", "3");
		intent.putExtra("title", activity.getString(R.string.exam_self_route_detail));
		activity.startActivity(intent);
	}
}
