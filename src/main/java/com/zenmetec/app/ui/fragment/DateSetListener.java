/*
 * Formats the date picked in DateDialogFragment as year-month-day, with the month and day padded
 * to two digits, and puts the result into the fragment's date view.
 */
package com.zenmetec.app.ui.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DateDialogFragment dialogFragment;

    DateSetListener(DateDialogFragment dateDialogFragment) {
        this.dialogFragment = dateDialogFragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker reports months from 0, so March arrives as 2 and becomes 3, which is padded
        // to "03". Day 5 is padded to "05", so the text reads year-03-05.
        int tempMonth = monthOfYear + 1;
        String month_tmp = tempMonth < 10 ? "0" + tempMonth : tempMonth + "";
        String day_tmp = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
        // A fragment the system re-created has no date view to write into.
        if (dialogFragment.dateView != null) {
            dialogFragment.dateView.setText(year + "-" + month_tmp + "-" + day_tmp);
        }
    }
}
