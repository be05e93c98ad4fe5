/*
 * Picker callback that rebuilds the occurrence time text from the date part it was given plus the
 * chosen hour and minute; date changes are ignored.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.zenmetec.app.ui.dialog.DateTimePickerHelper.OnDateTimeSetListener;

/**
 * 事故发生时间：保留日期，换上选中的时间
 */
class TimeSelectListener implements OnDateTimeSetListener {

	final CollectAccidentInfoActivity activity;
	private final String[] dateTime;

	TimeSelectListener(CollectAccidentInfoActivity activity, String[] dateTime) {
		this.activity = activity;
		this.dateTime = dateTime;
	}

	@Override
	public void onTimeSet(int hour, int minute) {
		// Hour and minute are zero-padded; for example, hour 9 and minute 5 give "<dateTime[0]>
		// 09:05".
		activity.occurTimeView.setText(String.format("%s %02d:%02d", dateTime[0], hour, minute));
	}

	@Override
	public void onDateSet(int year, int month, int day) {
	}

}
