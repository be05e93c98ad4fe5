/*
 * Callback for the other-city check started from a list tap. When the city can be handled, it
 * returns the city and the check result as RESULT_OK and closes the selection screen. It reaches
 * the activity through the click listener that created it.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.app.Activity;
import android.content.Intent;

import com.zenmetec.app.services.entity.YYCheckCityBean;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckYdStatusTask;

class YdStatusResultListener implements AppointmentCheckYdStatusTask.YdStatusCheckCallback {
    final CityItemClickListener cityItemClick;
    private final YYCheckCityBean city;

    YdStatusResultListener(
                 CityItemClickListener cityItemClick, YYCheckCityBean city ) {
        super();
        this.cityItemClick = cityItemClick;
        this.city = city;
    }

    public void onYdStatusChecked(
            DrvYyCheckResult result, boolean canHandle) {
        // If the city cannot be handled, nothing is returned and the list stays open for another
        // choice.
        if (canHandle) {
            final Intent intent = new Intent();
            // Uses the same "ItemEntity" and "CheckResult" keys as the local-city callback, so the
            // caller reads either result the same way.
            intent.putExtra( "ItemEntity", this.city );
            intent.putExtra( "CheckResult", result );
            // The activity is reached through the click listener's activity field.
            this.cityItemClick.activity.setResult( Activity.RESULT_OK, intent );
            this.cityItemClick.activity.finish();
        }
    }
}
