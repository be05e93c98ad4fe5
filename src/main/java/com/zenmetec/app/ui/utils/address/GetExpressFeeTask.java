/*
 * Requests an express fee from AddressService with six caller-supplied strings and hands the
 * resulting ExpressFeeEntity to an ExpressFeeCallback, showing the server message as a toast on
 * failure. fetchExpressFee keeps one task in currentTask, cancelling the previous one before
 * starting a new task. cancelFetch cancels that tracked task.
 */
package com.zenmetec.app.ui.utils.address;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.address.ExpressFeeEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.address.AddressService;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class GetExpressFeeTask extends BaseAsyncTask<String, Integer, ExpressFeeEntity> {

    public interface ExpressFeeCallback{
        void onFeeLoaded(ExpressFeeEntity fee);
    }

    private static AddressService addressService;
    private static GetExpressFeeTask currentTask;

    private ExpressFeeCallback listener;

    public GetExpressFeeTask(Context context) {
        super(context);
    }

    @Override
    protected ExpressFeeEntity runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // Unlike the launcher's check, this one runs inside the background work itself, so a task
        // constructed and executed directly still gets a service.
        if(addressService == null){
            addressService = Manager.INSTANCE.create(AddressService.class);
        }
        return addressService.getExpressFee(params[0], params[1], params[2], params[3], params[4], params[5]);
    }

    @Override
    protected void onSuccess(ResponseObject<ExpressFeeEntity> result) {
        if(listener != null){
            listener.onFeeLoaded(result.getData());
        }
    }

    @Override
    protected void onFailure(ResponseObject<ExpressFeeEntity> result) {
        ToastUtils.showToast(context, result.getMessage());
    }

    /**
     * Requires at least six strings, passed on in order, and extra strings are dropped. With fewer
     * than six, params[5] throws after the previous task is already cancelled.
     */
    public static void fetchExpressFee(Context context, ExpressFeeCallback listener, String... params){
        TaskUtils.cancelTask(currentTask);

        if(addressService == null){
            addressService = Manager.INSTANCE.create(AddressService.class);
        }

        currentTask = new GetExpressFeeTask(context);
        currentTask.setListener(listener);
        currentTask.execute(params[0], params[1], params[2], params[3], params[4], params[5]);
    }

    public static void cancelFetch(){
        TaskUtils.cancelTask(currentTask);
    }

    public ExpressFeeCallback getListener() {
        return listener;
    }

    /**
     * Returns this so the calls can be chained, for example new
     * GetExpressFeeTask(ctx).setListener(cb).execute(...).
     */
    public GetExpressFeeTask setListener(ExpressFeeCallback listener) {
        this.listener = listener;
        return this;
    }
}
