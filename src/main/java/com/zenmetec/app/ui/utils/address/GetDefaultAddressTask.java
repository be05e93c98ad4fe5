/*
 * Loads the default address through AddressService in the background and hands the result to one
 * or both callbacks. There are two launch paths. fetchDefaultAddress keeps a single tracked task
 * in currentTask and cancels the previous one. fetchDefaultAddressAt starts an untracked task
 * tagged with a caller-supplied index and returns it, so several indexed loads can run at once.
 * Both paths share the static addressService and pass the first three strings to
 * getDefaultAddress.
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
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

public class GetDefaultAddressTask extends BaseAsyncTask<String, Integer, IUAResult> {

    public interface AddressCallback{
        void onAddressLoaded(IUAResult address);
    }

    public interface IndexedAddressCallback{
        void onIndexedAddressLoaded(IUAResult address, int index);
    }

    /**
     * Created by whichever of the constructor or the static launchers first finds it null, then
     * reused by every instance.
     */
    private static AddressService addressService;
    private static GetDefaultAddressTask currentTask;
    private AddressCallback listener;

    /**
     * Passed back unchanged in onIndexedAddressLoaded, so a caller running several loads can tell
     * which slot a result belongs to. It stays 0 for tasks built with the one-argument
     * constructor.
     */
    private int requestIndex;
    private IndexedAddressCallback indexListener;

    public GetDefaultAddressTask(Context context) {
        super(context);

        if (addressService == null) {
            addressService = Manager.INSTANCE.create(AddressService.class);
        }
    }
    public GetDefaultAddressTask(Context context, int index, IndexedAddressCallback listener){
        this(context);

        this.requestIndex = index;
        this.indexListener = listener;
    }

    @Override
    protected IUAResult runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        return addressService.getDefaultAddress(params[0], params[1], params[2]);
    }

    @Override
    protected void onSuccess(ResponseObject<IUAResult> result) {
        // The two callbacks are checked independently, so a task with both set notifies both, the
        // plain callback first.
        if(listener != null){
            listener.onAddressLoaded(result.getData());
        }
        if(indexListener != null){
            indexListener.onIndexedAddressLoaded(result.getData(), requestIndex);
        }
    }

    @Override
    protected void onFailure(ResponseObject<IUAResult> result) {
        // for these codes the (possibly empty) result still goes to the listeners
        if(FormUtils.isSessionExpiredCode(result.getCode())){
            if (listener != null) {
                listener.onAddressLoaded(result.getData());
            }
            if (indexListener != null) {
                indexListener.onIndexedAddressLoaded(result.getData(), requestIndex);
            }
        }else{
            // Any other failure code reaches no callback, so the caller gets no signal beyond the
            // toast.
            ToastUtils.showToast(context, result.getMessage());
        }
    }

    public AddressCallback getListener() {
        return listener;
    }

    public void setListener(AddressCallback listener) {
        this.listener = listener;
    }

    public IndexedAddressCallback getIndexListener () {
        return indexListener;
    }

    public void setIndexListener(IndexedAddressCallback listener) {
        this.indexListener = listener;
    }

    /**
     * Needs at least three strings; a fourth or later one is dropped.
     */
    public static void fetchDefaultAddress(Context provider, AddressCallback listener, String... params){
        TaskUtils.cancelTask(currentTask);

        if(addressService == null){
            addressService = new AddressService();
        }

        currentTask = new GetDefaultAddressTask(provider);
        currentTask.setListener(listener);
        currentTask.execute(params[0], params[1], params[2]);
    }

    /**
     * The returned task is not stored in currentTask, so cancelFetch does not reach it; the caller
     * must keep the returned reference to cancel it.
     */
    public static GetDefaultAddressTask fetchDefaultAddressAt(Context provider, int index, IndexedAddressCallback listener, String... params){
        if (addressService == null) {
            addressService = Manager.INSTANCE.create(AddressService.class);
        }

        GetDefaultAddressTask task = new GetDefaultAddressTask(provider, index, listener);
        task.execute(params[0], params[1], params[2]);
        return task;
    }

    public static void cancelFetch(){
        TaskUtils.cancelTask(currentTask);
    }
}
