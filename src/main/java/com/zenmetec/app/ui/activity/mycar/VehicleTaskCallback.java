/*
 * Receives the result of a VehicleListTask for MyCarActivity: it stops the header spinner when the
 * task ends, replaces the shown vehicles on a non-empty success, and shows a toast in the other
 * cases.
 */
package com.zenmetec.app.ui.activity.mycar;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.task.VehicleListTask;

import java.util.List;

class VehicleTaskCallback implements VehicleListTask.VehicleListListener{

    final MyCarActivity activity;

    VehicleTaskCallback(MyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.circleImage.clearAnimation();
    }

    @Override
    public void onSuccess(ResponseObject<List<IAppIndexVehs>> response) {
        if (response.getData() == null || response.getData().size() == 0) {
            ToastUtils.showToastResource(this.activity, R.string.no_data);
        } else {
            // Clearing and refilling keeps the same list object the adapter was built with, so
            // notifyDataSetChanged sees the new rows; a null or empty result leaves the old rows
            // in place.
            this.activity.vehicles.clear();
            this.activity.vehicles.addAll(response.getData());
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(ResponseObject<List<IAppIndexVehs>> responseObject) {
        // A session-expired code shows the no_data message instead of the server's text.
        if (FormUtils.isSessionExpiredCode(responseObject.getCode())) {
            ToastUtils.showToastResource(this.activity, R.string.no_data);
            return;
        }

        ToastUtils.showToast(this.activity, responseObject.getMessage());
    }
}
