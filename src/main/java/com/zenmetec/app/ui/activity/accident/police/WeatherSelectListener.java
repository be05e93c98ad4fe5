/*
 * Dialog item handler that turns the clicked view's id into a WeatherType, stores it on the
 * activity and shows its message.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.type.WeatherType;

/**
 * 天气选择：行的id即WeatherType的序号
 */
class WeatherSelectListener implements DialogButtonListener {

	final CollectAccidentInfoActivity activity;

	WeatherSelectListener(CollectAccidentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClick(View v) {
		// The id is used directly as an ordinal: id 0 gives the first constant, and an id outside
		// 0 to values().length-1 throws ArrayIndexOutOfBoundsException.
		activity.weather = WeatherType.values()[v.getId()];
		activity.weatherView.setText(activity.weather.getMessage());
		return true;
	}

}
