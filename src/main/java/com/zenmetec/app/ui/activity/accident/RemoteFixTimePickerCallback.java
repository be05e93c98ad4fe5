/*
 * Writes a picked time into the activity's occurTimeView as options[0], a space, then hour:minute;
 * date picks are ignored. Numbers are not zero-padded, so hour 9 and minute 5 produce options[0]
 * followed by " 9:5".
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.ui.dialog.DateTimePickerHelper;

class RemoteFixTimePickerCallback implements DateTimePickerHelper.OnDateTimeSetListener {

    final RemoteFixActivity activity;

    private final String[] options;

    RemoteFixTimePickerCallback(RemoteFixActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        String timeText = new StringBuilder().append(options[0]).append(" ").append(hour).append(":")
                .append(minute).toString();
        activity.occurTimeView.setText(timeText);
    }
}
