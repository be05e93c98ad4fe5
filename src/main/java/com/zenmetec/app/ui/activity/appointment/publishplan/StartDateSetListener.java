/*
 * Formats the start date chosen in a date picker as year-MM-dd and writes it to the activity's
 * start-time label. The value reaches startDate only when the date panel is confirmed.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final AppointPublishPlanActivity activity;

    StartDateSetListener(AppointPublishPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        String month;
        String dayOfMonths;

        // monthOfYear is zero-based, so it is raised by one and zero-padded: 0 becomes "01" and 9
        // becomes "10".
        if ((monthOfYear + 1) < 10) {
            month = "0" + (monthOfYear + 1);
        } else {
            month = "" + (monthOfYear + 1);
        }

        // Days below 10 get a leading zero, so 7 becomes "07".
        if (dayOfMonth < 10) {
            dayOfMonths = "0" + dayOfMonth;
        } else {
            dayOfMonths = "" + dayOfMonth;
        }

        activity.startTimeText
                .setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append(dayOfMonths));
    }

}
