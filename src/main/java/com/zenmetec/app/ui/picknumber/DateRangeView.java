/*
 * Lets the user pick a start and an end date and hands back the pair as one string. Taps on either
 * date text or on the OK button go to DateRangeClickListener. The picker helper reports the chosen
 * date to DateRangeDateSetListener, and editingType records which field that pick belongs to.
 * confirm stores "start至end" as the view's tag and then tells the popup listener, which can read
 * the tag from the view.
 */
package com.zenmetec.app.ui.picknumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.DateTimePickerHelper;
import com.zenmetec.app.ui.popup.ViewClickListener;

/**
 * 投放时间范围选择界面：起始、截止日期，确定后以"起始至截止"作为tag回调
 *
 */
public class DateRangeView extends LinearLayout {

	ViewClickListener popupListener;

	TextView startDateText, endDateText;

	/** 0 正在选择起始日期，1 正在选择截止日期 */
	int editingType;

	private DateTimePickerHelper pickerHelper = new DateTimePickerHelper();

	public DateRangeView(Context context, String date) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.date_range_view, this);
		startDateText = (TextView) findViewById(R.id.date_range_start);
		endDateText = (TextView) findViewById(R.id.date_range_end);
		DateRangeClickListener l = new DateRangeClickListener(this);
		startDateText.setOnClickListener(l);
		endDateText.setOnClickListener(l);
		findViewById(R.id.date_range_ok).setOnClickListener(l);
		pickerHelper.setListener(new DateRangeDateSetListener(this));
		// 已有的"起始至截止"拆开显示
		if (date != null) {
			// For "a至b" both parts are shown. Text without 至 gives a single part, which fills only
			// the start field.
			String[] dates = date.split("至");
			if (dates.length > 0) {
				startDateText.setText(dates[0]);
			}
			if (dates.length > 1) {
				endDateText.setText(dates[1]);
			}
		}
	}

	void showStartDatePicker() {
		// Set before the picker opens so the date that comes back can be matched to the start
		// field.
		editingType = 0;
		// The text already shown is passed as the picker's starting value.
		pickerHelper.showDatePicker(getContext(), "起始日期", startDateText.getText().toString());
	}

	void showEndDatePicker() {
		editingType = 1;
		pickerHelper.showDatePicker(getContext(), "截止日期", endDateText.getText().toString());
	}

	void confirm() {
		// The fields are not checked, so an unpicked side leaves an empty part beside 至.
		setTag(startDateText.getText().toString().trim() + "至" + endDateText.getText().toString().trim());
		if (popupListener != null) {
			popupListener.onViewClick(this);
		}
	}

	public void setOnPopuClickListener(ViewClickListener l) {
		popupListener = l;
	}
}
