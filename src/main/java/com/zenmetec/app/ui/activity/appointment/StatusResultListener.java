/*
 * Callback for the local-city check. When the city can be handled, it returns the city and the
 * check result to the caller as RESULT_OK and closes the city selection screen.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.app.Activity;
import android.content.Intent;

import com.zenmetec.app.services.entity.YYCheckCityBean;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckStatusTask;

class StatusResultListener implements AppointmentCheckStatusTask.StatusCheckCallback {
    final AppointSelectCityActivity activity;
    private final YYCheckCityBean city;

    StatusResultListener(
                 AppointSelectCityActivity activity, YYCheckCityBean city ) {
        this.activity = activity;
        this.city = city;
    }

    public void onStatusChecked(
            DrvYyCheckResult result, boolean canHandle) {
        // If the city cannot be handled, nothing is returned and the selection screen stays open.
        if (canHandle) {
            final Intent intent = new Intent();
            // The caller reads the chosen city under "ItemEntity" and the check result under
            // "CheckResult".
            intent.putExtra( "ItemEntity", this.city );
            intent.putExtra( "CheckResult", result );
            // The result is set before finish so it is delivered when the screen closes.
            this.activity.setResult( Activity.RESULT_OK, intent );
            this.activity.finish();
        }
    }
}
