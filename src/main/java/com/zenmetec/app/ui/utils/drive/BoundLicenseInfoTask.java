/*
 * Loads the license information bound to the logged-in user and delivers it to a callback. start
 * cancels the task held in the static instance field, then creates, wires and executes a new one.
 * The license service is static and created on the first construction, then shared by every later
 * task. Success passes the response data to the listener if one is set; failure only shows the
 * response message as a toast, and the callback has no failure method.
 */
package com.zenmetec.app.ui.utils.drive;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.HzQmLicenseService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IBoundLicenseInfoResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 获取当前用户绑定的证照信息
 *
 */
public class BoundLicenseInfoTask extends BaseAsyncTask<String, Integer, IBoundLicenseInfoResult> {

    private static BoundLicenseInfoTask instance = null;
    
    /**
     * Shared by all instances; the null check in the constructor keeps it from being recreated for
     * each new task.
     */
    private static HzQmLicenseService service;
    
    private BoundLicenseInfoCallback listener;
    
    private BoundLicenseInfoTask(Context context) {
        super(context);
        if (service == null) {
            service = Manager.INSTANCE.create(HzQmLicenseService.class);
        }
    }

    @Override
    protected IBoundLicenseInfoResult runRequest(String... params)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        // The username is read when the request runs, not when the task is started.
        return service.getBoundLicenseInfo(AppPreferences.getInstance().getUsername());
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
    public BoundLicenseInfoCallback getListener() {
        return listener;
    }

    /**
     * @param listener the listener to set
     */
    public void setListener(BoundLicenseInfoCallback listener) {
        this.listener = listener;
    }
	
	/**
     * 开始执行
     * @param listener
     */
    public static void start(Context context, BoundLicenseInfoCallback listener) {
        //first cancel
        TaskUtils.cancelTask(instance);
        
        //create new instance       
        instance = new BoundLicenseInfoTask(context);
        // The listener is set before execute so the result callbacks find it in place.
        instance.setListener(listener);
        instance.execute();
    }
    
    /**
     * 取消
     */
    public static void cancel() {
        TaskUtils.cancelTask(instance);
    }
    
	public interface BoundLicenseInfoCallback {
		
	    void onSuccess(IBoundLicenseInfoResult licenseInfoResult);
	}
	
}
