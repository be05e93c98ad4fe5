/*
 * Confirm-button handler for the combined date-and-time dialog; it reads both pickers and reports
 * the date first, then the time, to the helper's listener.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class DateTimePickClickListener implements DialogButtonListener {
    final DateTimePickerHelper helper;
    private final TimePicker timePicker;
    private final DatePicker datePicker;

    DateTimePickClickListener(DateTimePickerHelper helper, TimePicker timePicker, DatePicker datePicker) {
        this.helper = helper;
        this.timePicker = timePicker;
        this.datePicker = datePicker;
    }

    @Override
    public boolean onClick(View v) {
        // Clearing focus lets a value still being typed into either picker's field be committed
        // before it is read.
        timePicker.clearFocus();
        datePicker.clearFocus();

        int y = datePicker.getYear();
        int m = datePicker.getMonth()+1;
        int d = datePicker.getDayOfMonth();
        int h = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();

        // The listener is looked up at press time, so one set after the dialog was shown still
        // gets the values; with none set they are dropped.
        if (helper.listener != null){
            helper.listener.onDateSet(y, m, d);
            helper.listener.onTimeSet(h, minute);
        }
        return true;
    }
}
