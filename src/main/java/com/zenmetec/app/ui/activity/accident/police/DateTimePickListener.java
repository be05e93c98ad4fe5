/*
 * Stores the picker's chosen date and time on the point-collection activity as zero-padded
 * strings. After either half changes, it asks the activity to refresh its date text.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.zenmetec.app.ui.dialog.DateTimePickerHelper.OnDateTimeSetListener;

class DateTimePickListener implements OnDateTimeSetListener {

	final CollectAccidentPointActivity activity;
	
	DateTimePickListener(CollectAccidentPointActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimeSet(int hour, int minute) {

        // Pads to two digits, so hour 7 becomes "07" and 14 stays "14"; minutes follow the same
        // rule.
        if (hour < 10) {
        	activity.hour = "0" + String.valueOf(hour);
        } else {
        	activity.hour = String.valueOf(hour);
        }

        if (minute < 10) {
        	activity.minute = "0" + String.valueOf(minute);
        } else {
        	activity.minute = String.valueOf(minute);
        }

    	activity.updateDateText();
	}

	@Override
	public void onDateSet(int year, int month, int day) {

        activity.year = String.valueOf(year);

        // The month is stored as received, with no offset added here, so month 3 becomes "03".
        if (month < 10) {
        	activity.month = "0" + String.valueOf(month);
        } else {
        	activity.month = String.valueOf(month);
        }

        if (day < 10) {
        	activity.day = "0" + String.valueOf(day);
        } else {
        	activity.day = String.valueOf(day);
        }

    	activity.updateDateText();
	}

}
