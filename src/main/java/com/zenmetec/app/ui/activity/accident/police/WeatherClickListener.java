/*
 * Dialog button listener that uses the tapped view's id as an ordinal into WeatherType. It stores
 * that value on the activity and shows its message. An id outside the enum's range throws
 * ArrayIndexOutOfBoundsException.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.type.WeatherType;

class WeatherClickListener implements DialogButtonListener {

	final CollectAccidentPointActivity activity;
	
	WeatherClickListener(CollectAccidentPointActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View v) {
		int id = v.getId();
		
        activity.weather = WeatherType.values()[id];
        activity.weatherView.setText(activity.weather.getMessage());
		
		return true;
	}

}
