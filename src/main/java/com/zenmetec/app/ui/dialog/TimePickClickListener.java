/*
 * Confirm handler for the time-only dialog: after clearing focus so a typed value is committed, it
 * reads the hour (0 to 23) and minute and reports them to the helper's listener, if one is set.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;
import android.widget.TimePicker;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class TimePickClickListener implements DialogButtonListener {
    final DateTimePickerHelper helper;
    private final TimePicker timePicker;

    TimePickClickListener(DateTimePickerHelper helper, TimePicker timePicker) {
        this.helper = helper;
        this.timePicker = timePicker;
    }

    @Override
    public boolean onClick(View v) {
        timePicker.clearFocus();
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        if (helper.listener != null){
            helper.listener.onTimeSet(hour, minute);
        }
        return true;
    }
}
