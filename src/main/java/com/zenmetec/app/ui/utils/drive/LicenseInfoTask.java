/*
 * Fetches bound license information through a DriverBaseManager and passes it to a callback. start
 * cancels the task held in the static instance field, then builds a new task, which asks Manager
 * for its own service, attaches the listener and executes it. Success forwards the response data
 * to the listener if one is set; failure shows the response message as a toast and does not reach
 * the callback.
 */
package com.zenmetec.app.ui.utils.drive;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.DriverBaseManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IBoundLicenseInfoResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class LicenseInfoTask extends BaseAsyncTask<String, Integer, IBoundLicenseInfoResult> {


    /**
     * Most recent task from start; cancel and the next start act on it.
     */
    private static LicenseInfoTask instance;
    
    
    /**
     * Per task rather than static, so each new task asks Manager for its service again in the
     * constructor.
     */
    DriverBaseManager service;
    
    private LicenseInfoCallback listener;
    
    /**
     * Constructs the task.
     *
     * @param context
     */
    private LicenseInfoTask(Context context) {
        super(context);
        service = Manager.INSTANCE.create(DriverBaseManager.class);
    }
    
    @Override
    protected IBoundLicenseInfoResult runRequest(String... params)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        // Passes null where BoundLicenseInfoTask passes the logged-in username, so this call names
        // no user.
        IBoundLicenseInfoResult infoResult = service .getBoundLicenseInfo(null);
        return infoResult;
    }
    
    
    @Override
    protected void onSuccess(ResponseObject<IBoundLicenseInfoResult> response) {
        if (listener != null) {
            listener.onSuccess(response.getData());
        }
    }
    
    @Override
    protected void onFailure(ResponseObject<IBoundLicenseInfoResult> response) {
        ToastUtils.showToast(context, response.getMessage());
    }
    
    /**
     * @return the listener
     */
    public LicenseInfoCallback getListener() {
        return listener;
    }

    /**
     * @param listener the listener to set
     */
    public void setListener(LicenseInfoCallback listener) {
        this.listener = listener;
    }
	
	/**
     * 开始执行
     * @param listener
     */
    public static void start(Context context, LicenseInfoCallback listener) {
        //first cancel
        TaskUtils.cancelTask(instance);
        
        //create new instance       
        instance = new LicenseInfoTask(context);
        // The listener is set before execute so the callbacks can find it.
        instance.setListener(listener);
        instance.execute();
    }
    
    /**
     * 取消
     */
    public static void cancel() {
        TaskUtils.cancelTask(instance);
    }
    
	public interface LicenseInfoCallback {
	    void onSuccess(IBoundLicenseInfoResult licenseInfoResult);
	}
	
}
