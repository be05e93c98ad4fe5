/*
 * Queries the status of one driver-license business, chosen by a BusinessCode, for the logged-in
 * user and reports the result with that code to a callback. start cancels the previous task,
 * creates a new one for the code, then asks ServiceFactory for a service matching the code,
 * reusing the static service when it already has the right type. runRequest casts that shared
 * service to the type for its code and calls the matching status query. Both success and failure
 * are forwarded to the listener together with the business code.
 */
package com.zenmetec.app.ui.utils.drive;

import android.content.Context;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.driverlicense.BoundLicenseManager;
import com.zenmetec.app.manager.driverlicense.ClhzLicenseManager;
import com.zenmetec.app.manager.driverlicense.DriverBaseManager;
import com.zenmetec.app.manager.driverlicense.HzQmLicenseService;
import com.zenmetec.app.manager.driverlicense.HzShhzLicenseService;
import com.zenmetec.app.manager.driverlicense.YqHzLicenseService;
import com.zenmetec.app.manager.driverlicense.YqLicenseManager;
import com.zenmetec.app.manager.driverlicense.YqSyLicenseService;
import com.zenmetec.app.manager.driverlicense.YshzLicenseManager;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

/**
 * 检测业务状态的任务，服务由 ServiceFactory 按业务类型创建
 *
 */
public class CheckStatusTask extends BaseAsyncTask<String, Integer, CheckStatusResultEntity> {

	/**
	 * Shared across tasks and swapped by start; runRequest casts it to the type for its own code,
	 * so it must be set for that code before the task executes.
	 */
	private static DriverBaseManager service;
    private static CheckStatusTask instance = null;
    
    private CheckStatusCallback listener;
    
    private BusinessCode businessCode;
    
    private CheckStatusTask(Context context, BusinessCode businessCode) {
        super(context);
        this.businessCode = businessCode;
    }

	@Override
	protected CheckStatusResultEntity runRequest(String... params)
			throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
	    CheckStatusResultEntity resultEntity = null;
	    AppConfig.logInfo("DrivingCheckStatusTask >>>>access>>>>  code:" + businessCode);
        // Each case matches one case of ServiceFactory.createService; the default, for codes the
        // factory maps to null, returns null, but start never executes a task for such a code.
        switch (businessCode) {
        case EXPIRE:
            HzQmLicenseService hzqmService = (HzQmLicenseService) service;
            resultEntity = hzqmService.queryQmHzStatus(AppPreferences.getInstance().getUsername());
            break;
        case DAMAGE:
            HzShhzLicenseService shhzService = (HzShhzLicenseService) service;
            resultEntity = shhzService.queryCheckStatus(AppPreferences.getInstance().getUsername());
            break;
        case OVERAGE:
            ClhzLicenseManager clService = (ClhzLicenseManager) service;
            resultEntity = clService.checkClhzStatus(AppPreferences.getInstance().getUsername());
            break;
        case LOSS:
            YshzLicenseManager yshzService = (YshzLicenseManager) service;
            resultEntity = yshzService.checkYshzStatus(AppPreferences.getInstance().getUsername());
            break;
        case DELAYED_RENEWAL:
            YqHzLicenseService yqhzService = (YqHzLicenseService) service;
            resultEntity = yqhzService.queryYqHzStatus(AppPreferences.getInstance().getUsername());
            break;
        case DEFERRED_EXAMINATION:
            YqSyLicenseService ysyService = (YqSyLicenseService) service;
            resultEntity = ysyService.queryYqSyStatus(AppPreferences.getInstance().getUsername());
            break;
        case DELAYED_PROVE:
            YqLicenseManager yqService = (YqLicenseManager) service;
            resultEntity = yqService.checkYqStatus(AppPreferences.getInstance().getUsername());
            break;
        case CHANGE_DRIVE_CONTACT:
            BoundLicenseManager boundLicenseManager = (BoundLicenseManager) service;
            // Unlike the other cases, this query takes no username.
            resultEntity = boundLicenseManager.checkContactModify();
            break;
        default:
            break;
        }
        
        return resultEntity;
	}
	
	@Override
	protected void onSuccess(ResponseObject<CheckStatusResultEntity> response) {
	    if (listener != null) {
		    listener.onSuccess(response.getData(), businessCode);
	    }
	}
	
	@Override
	protected void onFailure(ResponseObject<CheckStatusResultEntity> response) {
		if (listener != null) {
		    // The whole ResponseObject is passed rather than just its data, so callers get the
		    // full response along with the code.
		    listener.onFailure(response, businessCode);
	    }
	}
	
    public static void start(Context context, CheckStatusCallback callback, BusinessCode code) {
    	//cancel;
        TaskUtils.cancelTask(instance);
        
        //start 
        instance = new CheckStatusTask(context, code);
        instance.setListener(callback);
        
        //判断service 
        service = ServiceFactory.createService(code, service);
        // For a code without a service, the new task has already been stored in instance but is
        // never executed, and no callback fires.
        if (service != null) {
            instance.execute();
        }
    }
    
    /**
     * 中断任务
     */
    public static void cancel() {
    	TaskUtils.cancelTask(instance);
    }
	
    /**
     * @return the listener
     */
    public CheckStatusCallback getListener() {
        return listener;
    }

    /**
     * @param listener the listener to set
     */
    public void setListener(CheckStatusCallback listener) {
        this.listener = listener;
    }
    
    /**
     * 检测状态回调
     *
     */
    public interface CheckStatusCallback {
        void onSuccess(CheckStatusResultEntity resultEntity, BusinessCode code);
        
        void onFailure(ResponseObject<CheckStatusResultEntity> response, BusinessCode businessCode);
    }
	
}
