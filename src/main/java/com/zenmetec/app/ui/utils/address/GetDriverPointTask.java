/*
 * Fetches a single point through AddressService.getDriverPoint using two caller-supplied strings
 * and delivers it to a PointCallback, or shows the server message as a toast on failure.
 * fetchPoint keeps one tracked task: it cancels the task in currentTask, creates the shared
 * service if needed, and starts the replacement. cancelFetch cancels that same task.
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
import com.zenmetec.app.serverservices.entity.map.IMapPlaceSiteResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class GetDriverPointTask extends BaseAsyncTask<String, Integer, IMapPlaceSiteResult> {

    public interface PointCallback {
        void onPointLoaded(IMapPlaceSiteResult result);
    }

    /**
     * Static and created only in fetchPoint, so a task built with the constructor and executed
     * directly has no service until fetchPoint has run once.
     */
    private static AddressService addressService;

    private static GetDriverPointTask currentTask;
    private PointCallback listener;

    public GetDriverPointTask(Context context) {
        super(context);
    }

    @Override
    protected IMapPlaceSiteResult runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        return addressService.getDriverPoint(params[0], params[1]);
    }

    @Override
    protected void onSuccess(ResponseObject<IMapPlaceSiteResult> result) {
        if (listener != null) {
            listener.onPointLoaded(result.getData());
        }
    }

    @Override
    protected void onFailure(ResponseObject<IMapPlaceSiteResult> result) {
        ToastUtils.showToast(context, result.getMessage());
    }

    public PointCallback getListener() {
        return listener;
    }

    public void setListener(PointCallback listener) {
        this.listener = listener;
    }

    public static void fetchPoint(Context provider, PointCallback listener, String... params) {
        TaskUtils.cancelTask(currentTask);

        if (addressService == null) {
            addressService = Manager.INSTANCE.create(AddressService.class);
        }

        currentTask = new GetDriverPointTask(provider);
        currentTask.setListener(listener);
        // Needs at least two strings. With only one, params[1] throws after the earlier task has
        // already been cancelled and currentTask replaced.
        currentTask.execute(params[0], params[1]);
    }

    public static void cancelFetch() {
        TaskUtils.cancelTask(currentTask);
    }
}
