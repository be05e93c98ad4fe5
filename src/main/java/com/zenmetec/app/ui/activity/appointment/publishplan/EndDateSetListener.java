/*
 * Formats the end date chosen in a date picker as year-MM-dd and writes it to the activity's
 * end-time label. The value reaches endDate only when the date panel is confirmed.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EndDateSetListener  implements DatePickerDialog.OnDateSetListener {

    final AppointPublishPlanActivity activity;

    EndDateSetListener(AppointPublishPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        String month;
        String dayOfMonths;
        // monthOfYear is zero-based, so it is raised by one and zero-padded: 2 becomes "03" and 11
        // becomes "12".
        if ((monthOfYear + 1) < 10) {
            month = "0" + (monthOfYear + 1);
        } else {
            month = "" + (monthOfYear + 1);
        }
        // Days below 10 get a leading zero, so 5 becomes "05".
        if (dayOfMonth < 10) {
            dayOfMonths = "0" + dayOfMonth;
        } else {
            dayOfMonths = "" + dayOfMonth;
        }
        activity.endTimeText.setText(new StringBuilder().append(year)
                .append("-").append(month).append("-").append(dayOfMonths));
    }

}
