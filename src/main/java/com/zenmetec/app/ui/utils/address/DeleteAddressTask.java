/*
 * Deletes an address in the background, then tells a listener when the server reports success or
 * shows the server message as a toast on failure. Callers go through the static deleteAddress. It
 * cancels any task still held in currentTask, makes sure the shared AddressService exists, then
 * starts a new task with the first four strings. cancelDelete cancels that same tracked task.
 */
package com.zenmetec.app.ui.utils.address;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.address.AddressService;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class DeleteAddressTask extends BaseAsyncTask<String, Integer, String> {

    public interface OnDeleteListener{
        public void onDelete();
    }

    /**
     * Shared by every instance and set only in deleteAddress. The constructor does not create it,
     * so runRequest expects deleteAddress to have run first.
     */
    private static AddressService addressService;
    private static DeleteAddressTask currentTask;
    private OnDeleteListener listener;

    public DeleteAddressTask(Context context) {
        super(context);
    }

    @Override
    protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        return addressService.deleteAddress(params[0], params[1], params[2], params[3]);
    }

    @Override
    protected void onSuccess(ResponseObject<String> result) {
        if(listener != null){
            listener.onDelete();
        }
    }

    @Override
    protected void onFailure(ResponseObject<String> result) {
        ToastUtils.showToast(context, result.getMessage());
    }

    public OnDeleteListener getListener() {
        return listener;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Needs at least four strings. With only three, the previous task is already cancelled and
     * currentTask already points at the new, unstarted task when params[3] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void deleteAddress(Context context, OnDeleteListener listener, String... params){
        TaskUtils.cancelTask(currentTask);

        if(addressService == null){
            addressService = new AddressService();
        }
        currentTask = new DeleteAddressTask(context);
        currentTask.setListener(listener);
        currentTask.execute(params[0], params[1], params[2], params[3]);
    }

    public static void cancelDelete(){
        TaskUtils.cancelTask(currentTask);
    }
}
