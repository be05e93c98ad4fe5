/*
 * Receives a picked date and writes it as year-month-day text into one of DateRangeView's two date
 * fields; the time callback is left empty.
 */
package com.zenmetec.app.ui.picknumber;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.ui.dialog.DateTimePickerHelper;

/**
 * 选号工具 - 日期选择完毕后的回调
 * 
 */
class DateRangeDateSetListener implements DateTimePickerHelper.OnDateTimeSetListener {
	final DateRangeView dateRangeView;

	DateRangeDateSetListener(DateRangeView theDateRangeView) {
		dateRangeView = theDateRangeView;
	}

	@Override
	public void onTimeSet(int hour, int minute) {
	}

	@Override
	public void onDateSet(int year, int month, int day) {
		AppConfig.logInfo("year:"+year+"; month:"+month+"; day:"+day);
		String desc = "";
		// An editingType of 0 fills the start field; any other value fills the end field.
		if (dateRangeView.editingType == 0) {
			desc = year+"-"+month+"-"+day;
			dateRangeView.startDateText.setText(desc);
		} else {
			desc = year+"-"+month+"-"+day;
			dateRangeView.endDateText.setText(desc);
		}
	}
}
