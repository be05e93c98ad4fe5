/*
 * Forwards page requests from the paged plan list to the activity's queryPlans, passing the page
 * number unchanged.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import com.zenmetec.app.ui.utils.callback.OnPageRequestListener;

class AppointPageListener implements OnPageRequestListener {
    final AppointPublishPlanActivity activity;

    AppointPageListener(AppointPublishPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRequest(int page) {
        activity.queryPlans(page);
    }

}
