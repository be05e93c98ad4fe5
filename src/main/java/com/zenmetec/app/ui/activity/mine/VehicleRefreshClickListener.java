/*
 * Each click opens the add-vehicle flow through MyVehicleActivity.openAddVehicle; the clicked view
 * is not passed on.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

class VehicleRefreshClickListener implements View.OnClickListener {

    final MyVehicleActivity activity;

    VehicleRefreshClickListener(MyVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddVehicle();
    }
}
