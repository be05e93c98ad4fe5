/*
 * Writes a date picked for AnchoredDrvSubmitActivity into its cyzgfzrqText as year-month-day, then
 * dismisses that activity's date dialog.
 */
package com.zenmetec.app.ui.activity.mine.anchored;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zenmetec.app.ui.utils.FormUtils;

class DrvDateSetListener implements DatePickerDialog.OnDateSetListener {

    final AnchoredDrvSubmitActivity activity;

    DrvDateSetListener(AnchoredDrvSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, so 1 is added before FormUtils.padZero; the day goes
        // through padZero too, and the parts are joined with '-'.
        activity.cyzgfzrqText.setText(new StringBuilder().append(year).append("-").append(FormUtils.padZero(new StringBuilder().append((monthOfYear + 1)).toString())).append("-").append(FormUtils.padZero(new StringBuilder().append(dayOfMonth).toString())).toString());
        activity.datePickerDialog.dismiss();
    }
}
