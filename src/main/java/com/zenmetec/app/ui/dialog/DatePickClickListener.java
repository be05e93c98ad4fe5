/*
 * Confirm-button handler for the date dialog built by DateTimePickerHelper; it reads the picker
 * and hands year, month and day to the helper's current listener.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;
import android.widget.DatePicker;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class DatePickClickListener implements DialogButtonListener {
    final DateTimePickerHelper helper;
    private final DatePicker datePicker;

    DatePickClickListener(DateTimePickerHelper helper, DatePicker datePicker) {
        this.helper = helper;
        this.datePicker = datePicker;
    }

    @Override
    public boolean onClick(View v) {
        datePicker.clearFocus();
        int y = datePicker.getYear();
        // DatePicker months count from 0, so 1 is added: a picked index of 0 reaches onDateSet as
        // 1.
        int m = datePicker.getMonth()+1;
        int d = datePicker.getDayOfMonth();
        if (helper.listener != null){
            helper.listener.onDateSet(y, m, d);
        }
        return true;
    }
}
