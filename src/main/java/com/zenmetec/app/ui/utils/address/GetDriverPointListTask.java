/*
 * Loads a list of points near the device's stored position and passes it to a PointListCallback,
 * or shows the server message as a toast on failure. fetchPointList tracks a single task in
 * currentTask. It cancels the previous task, creates the shared AddressService if needed, and
 * starts the replacement. cancelFetch cancels the tracked task.
 */
package com.zenmetec.app.ui.utils.address;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.address.AddressService;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.List;

public class GetDriverPointListTask extends BaseAsyncTask<String, Integer, List<IPlaceSiteListResult>> {

    public interface PointListCallback {
        void onPointsLoaded(List<IPlaceSiteListResult> result);
    }

    /**
     * Shared by all instances and created only in fetchPointList, so runRequest relies on that
     * launcher having run.
     */
    private static AddressService addressService;

    private static GetDriverPointListTask currentTask;
    private PointListCallback listener;

    public GetDriverPointListTask(Context context) {
        super(context);
    }

    @Override
    protected List<IPlaceSiteListResult> runRequest(String... params) throws ServiceExecuteException,
        ServiceResultException, ServiceNetworkFailedException {
        // The coordinates come from AppPreferences at the moment the background work runs, not
        // from params. Each is converted with String.valueOf, and longitude is sent before
        // latitude.
        return addressService.getDriverPointList(String.valueOf(AppPreferences.getInstance().getLongitude()),
            String.valueOf(AppPreferences.getInstance().getLatitude()));
    }

    @Override
    protected void onSuccess(ResponseObject<List<IPlaceSiteListResult>> result) {
        if (listener != null) {
            listener.onPointsLoaded(result.getData());
        }
    }

    @Override
    protected void onFailure(ResponseObject<List<IPlaceSiteListResult>> result) {
        ToastUtils.showToast(context, result.getMessage());
    }

    public PointListCallback getListener() {
        return listener;
    }

    public void setListener(PointListCallback listener) {
        this.listener = listener;
    }

    public static void fetchPointList(Context provider, PointListCallback listener, String... params) {
        TaskUtils.cancelTask(currentTask);

        if (addressService == null) {
            addressService = Manager.INSTANCE.create(AddressService.class);
        }

        currentTask = new GetDriverPointListTask(provider);
        currentTask.setListener(listener);
        // The task starts with no arguments; the request reads its inputs from AppPreferences
        // instead.
        currentTask.execute();
    }

    public static void cancelFetch() {
        TaskUtils.cancelTask(currentTask);
    }
}
