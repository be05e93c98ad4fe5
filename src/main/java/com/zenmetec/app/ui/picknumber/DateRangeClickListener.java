/*
 * Forwards clicks on the date range view's confirm, start and end controls to DateRangeView by
 * view id; clicks from any other id do nothing.
 */
package com.zenmetec.app.ui.picknumber;

import android.view.View;

import com.zenmetec.app.ui.R;

class DateRangeClickListener implements View.OnClickListener {
	final DateRangeView dateRangeView;

	DateRangeClickListener(DateRangeView theDateRangeView) {
		dateRangeView = theDateRangeView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.date_range_ok) {
			dateRangeView.confirm();
		} else if (v.getId() == R.id.date_range_start) {
			dateRangeView.showStartDatePicker();
		} else if (v.getId() == R.id.date_range_end) {
			dateRangeView.showEndDatePicker();
		}
	}
}
