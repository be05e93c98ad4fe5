/*
 * Confirm-button handler for the inspection notice: it opens VehicleInspectionHomeActivity from
 * the activity that owns the list, which it reaches through the click listener and its adapter.
 */
package com.zenmetec.app.ui.activity.mycar;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionHomeActivity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class InspectionDialogListener implements DialogButtonListener{

                final InspectionClickListener clickListener;

                InspectionDialogListener(InspectionClickListener clickListener) {
                    this.clickListener = clickListener;
                }

                @Override
                public boolean onClick(View paramView) {

                    // The intent carries no extras, so the opened screen is not told which vehicle
                    // raised the notice.
                    clickListener.adapter.activity.startActivity(new Intent(clickListener.adapter.activity,VehicleInspectionHomeActivity.class));
                    return true;
                }

}
