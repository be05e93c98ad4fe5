package com.zenmetec.app.ui.activity.mine;

import android.view.View;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**
 * Confirm button of a removal dialog. It removes the vehicle bound at construction.
 */
class VehicleQueryDialogListener implements DialogButtonListener {

    final MyVehicleActivity activity;

    VehicleQueryDialogListener(MyVehicleActivity activity, IAppIndexVehs vehicle) {
        this.activity = activity;
        this.vehicle = vehicle;
    }

    private final IAppIndexVehs vehicle;

    @Override
    public boolean onClick(View v) {
        activity.vehicleListView.onSingleTapUp(null);
        // A new DeleteVehicleTask replaces the activity's removeTask. Its arguments are passed in
        // the order getHpzl, then getHphm.
        activity.removeTask = activity.new DeleteVehicleTask(activity);
        activity.removeTask.execute(vehicle.getHpzl(), vehicle.getHphm());

        return true;
    }

}
