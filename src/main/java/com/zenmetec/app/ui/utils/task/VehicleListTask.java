/*
 * Loads a vehicle list in the background for the first request argument, optionally forcing a
 * refresh, and reports success, failure and completion to a listener. The constructor records
 * itself in a static field, so cancel stops the newest task. handleResponse calls onFinish after
 * the base response handling. The listener must be set before execute, because the callbacks use
 * it without a null check.
 */
package com.zenmetec.app.ui.utils.task;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehicleManager;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

import java.util.List;

public class VehicleListTask extends BaseAsyncTask<String, Integer, List<IAppIndexVehs>> {

    private VehicleManager service;
    private boolean forceRefresh = false;
    private static VehicleListTask instance = null;
    private Context context;

    public VehicleListTask(Context context, boolean forceRefresh) {
        super(context);
        this.context = context;
        this.forceRefresh = forceRefresh;
        // Constructing a task makes it the cancel target even before execute, and no earlier task
        // is cancelled here.
        instance = this;
    }

    @Override
    protected void handleResponse(ResponseObject<List<IAppIndexVehs>> responseResult) {
        super.handleResponse(responseResult);
        // Runs after the base class has handled the response, so onFinish follows whatever
        // callback that handling triggered.
        listener.onFinish();
    }

    @Override
    protected List<IAppIndexVehs> runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // A new VehicleManager is obtained on every request rather than reused.
        service = Manager.INSTANCE.create(VehicleManager.class);
        // forceRefresh is passed unchanged to the manager; execute must supply params[0].
        return service.getAppIndexVehicles(params[0], forceRefresh);
    }

    @Override
    protected void onSuccess(ResponseObject<List<IAppIndexVehs>> responseResult) {
        listener.onSuccess(responseResult);
    }

    @Override
    protected void onFailure(ResponseObject<List<IAppIndexVehs>> responseResult) {
        listener.onError(responseResult);
    }

    private VehicleListListener listener;

    public VehicleListListener getListener() {
        return listener;
    }

    public void setListener(VehicleListListener callback) {
        this.listener = callback;
    }

    /**
     * Overridden with an empty body, so nothing in this class reacts to cancellation.
     */
    @Override
    protected void onRequestCancelled() {

    }

    public interface VehicleListListener {
        void onFinish();

        /**
         * 查询车辆列表成功
         * 
         * @param result
         */
        void onSuccess(ResponseObject<List<IAppIndexVehs>> result);

        /**
         * 查询车辆列表失败
         * 
         * @param result
         */
        void onError(ResponseObject<List<IAppIndexVehs>> result);

    }

    public static void cancel() {
        TaskUtils.cancelTask(instance);
    }
}
