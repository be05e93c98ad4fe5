/*
 * Fills a one-year service period from a picked date. The start text is the date as given, and the
 * end text is that date plus twelve months minus one day.
 */
package com.zenmetec.app.ui.activity.repaircar;

import java.util.Calendar;

import com.zenmetec.app.ui.dialog.DateTimePickerHelper;

class ServiceDatePickListener implements DateTimePickerHelper.OnDateTimeSetListener {

    final RepairCarSafeDataSubmitActivity activity;

    ServiceDatePickListener(RepairCarSafeDataSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        activity.startDateText.setText(new StringBuilder().append(year).append("-").append(monthOfYear).append("-").append(dayOfMonth).toString());
        /**终止日期以开始日期+12月-1日**/
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence the -1 here and the +1 when reading back.
        // Calendar.add clamps the day, so a 29 February start ends on 27 February.
        c.set(year, monthOfYear - 1, dayOfMonth);
        c.add(Calendar.MONTH, 12);
        c.add(Calendar.DAY_OF_MONTH, -1);
        int newMonthOfYear = c.get(Calendar.MONTH) + 1;
        activity.endDateText.setText(new StringBuilder().append(c.get(Calendar.YEAR)).append("-").append(newMonthOfYear).append("-").append(c.get(Calendar.DAY_OF_MONTH)).toString());

    }

    @Override
    public void onTimeSet(int hourOfDay, int minute) {
    }
}
