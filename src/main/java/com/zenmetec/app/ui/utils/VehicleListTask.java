/*
 * Fetches every vehicle in the background and reports the response, success or failure alike, to a
 * single VehicleListCallback together with the plate number given at construction. The plate
 * number is not sent with the request; it is only passed through to the callback. The
 * VehicleCertBase service is a static field shared by all instances and created lazily.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehicleCertBase;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;

import java.util.List;

public class VehicleListTask extends BaseAsyncTask<String, Integer, List<IVehicleInfo>> {

    private final String plateNo;
    private Context taskContext;
    private static VehicleCertBase service;
    private VehicleListCallback callback;

    public VehicleListTask(Context context, String plateNo) {
        super(context);
        this.taskContext = context;
        this.plateNo = plateNo;
        if (service == null) {
            service = Manager.INSTANCE.create(VehicleCertBase.class);
        }
    }

    @Override
    protected List<IVehicleInfo> runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // Checked again before use, so the request does not depend on the constructor having set
        // the shared service.
        if (service == null) {
            service = Manager.INSTANCE.create(VehicleCertBase.class);
        }
        return service.getAllVehicles();
    }

    @Override
    protected void onSuccess(ResponseObject<List<IVehicleInfo>> response) {
        if (callback != null) {
            callback.onResult(response, plateNo);
        }
    }

    @Override
    protected void onFailure(ResponseObject<List<IVehicleInfo>> response) {
        // Failure goes to the same onResult as success, so the callback must inspect the response
        // to tell them apart.
        if (callback != null) {
            callback.onResult(response, plateNo);
        }
    }

    public VehicleListCallback getCallback() {
        return callback;
    }

    public VehicleListTask setCallback(VehicleListCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface VehicleListCallback {

        void onResult(ResponseObject<List<IVehicleInfo>> response, String plateNo);
    }

}
