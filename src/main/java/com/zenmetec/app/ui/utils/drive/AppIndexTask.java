/*
 * Fetches the app home-page index in the background and passes the result to a caller-supplied
 * callback. The static start method cancels any task still held in the shared instance field, then
 * builds a new task with a fresh AppIndexManager, attaches the callback and executes it, so only
 * the latest task started here is kept in that field. The base task calls runRequest for the data
 * and then onSuccess or onFailure, which forward to the callback.
 */
package com.zenmetec.app.ui.utils.drive;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.home.AppIndexManager;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

public class AppIndexTask extends BaseAsyncTask<String, Integer, IAppIndexResult>  {

    /**
     * Last task started through start; replaced on every start and used by cancel.
     */
    private static AppIndexTask instance;
    
    AppIndexManager service;
    
    private AppIndexCallback listener;
    
    /**
     * Constructs the task.
     *
     * @param context
     */
    private AppIndexTask(Context context) {
        super(context);
        service = Manager.INSTANCE.create(AppIndexManager.class);
    }
    
    public AppIndexCallback getListener() {
        return listener;
    }

    public void setListener(AppIndexCallback listener) {
        this.listener = listener;
    }
    
    /**
     * start
     * 
     * @param context
     * @param callback
     */
    public static void start(Context context, AppIndexCallback callback) {
        TaskUtils.cancelTask(instance);
        
        //start 
        instance = new AppIndexTask(context);
        instance.setListener(callback);
        
        instance.execute();
    }
    
    /**
     * cancel task 
     */
    public static void cancel() {
        TaskUtils.cancelTask(instance);
    }

    @Override
    protected IAppIndexResult runRequest(String... version)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        // Sends fixed arguments; the varargs passed in are ignored, and start passes none anyway.
        return service.getAppIndex("", "1");
    }

    @Override
    protected void onSuccess(ResponseObject<IAppIndexResult> response) {
        // Hands only the response payload to the callback, dropping the rest of the
        // ResponseObject.
        listener.onSuccess(response.getData());
    }

    @Override
    protected void onFailure(ResponseObject<IAppIndexResult> response) {
        listener.onFailure();
    }

    /**
     * 应用首页回调
     * 
     *
     */
    public interface AppIndexCallback {
        
        void onSuccess(IAppIndexResult results);
        
        void onFailure();
    }
}
