/*
 * Fetches the list of delay-reason types for one of three delay-related businesses and hands it to
 * a callback. start first makes sure the static service has the type the code needs, creating it
 * only when the current one is null or of another type, and returns early for any other code. Only
 * after that does it cancel the previous task and execute a new one, so an unsupported code leaves
 * any running task untouched. Failures show the response message as a toast; the callback only
 * hears of success.
 */
package com.zenmetec.app.ui.utils.drive;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.DriverBaseManager;
import com.zenmetec.app.manager.driverlicense.YqHzLicenseService;
import com.zenmetec.app.manager.driverlicense.YqLicenseManager;
import com.zenmetec.app.manager.driverlicense.YqSyLicenseService;
import com.zenmetec.app.manager.entity.driver.DelayReasonTypeEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.List;

/**
 *  展期原因选择 任务
 *
 */
public class DelayReasonTask extends BaseAsyncTask<String, Integer, List<DelayReasonTypeEntity>> {

    private static DelayReasonTask instance;
    
    private DelayReasonCallback listener;
    
    private BusinessCode businessCode;
    
    /**
     * Shared by all tasks; runRequest casts it by the task's code, so start must set it before
     * execute.
     */
    private static DriverBaseManager service;
    
    /**
     * Constructs the task.
     *
     * @param context
     */
    public DelayReasonTask(Context context, BusinessCode businessCode) {
        super(context);
        this.businessCode = businessCode;
    }

    @Override
    protected List<DelayReasonTypeEntity> runRequest(String... params)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        
        List<DelayReasonTypeEntity> resultEntities = null;
        // Codes other than the three handled here fall to default and return null, though start
        // never executes a task for them.
        switch (businessCode) {
        
        case DELAYED_RENEWAL:
            YqHzLicenseService yqhzService = (YqHzLicenseService) service;
            resultEntities = yqhzService.listDelayReasons();
            break;
        case DEFERRED_EXAMINATION:
            YqSyLicenseService ysyService = (YqSyLicenseService) service;
            resultEntities = ysyService.listDelayReasons();
            break;
        case DELAYED_PROVE:
            YqLicenseManager yqService = (YqLicenseManager) service;
            resultEntities = yqService.listDelayReasonTypes();
            break;
        default:
            break;
        }
        
        return resultEntities;
    }

    @Override
    protected void onSuccess(ResponseObject<List<DelayReasonTypeEntity>> response) {
        if (listener != null) {
            listener.onSuccess(response.getData());
        }
    }

    @Override
    protected void onFailure(ResponseObject<List<DelayReasonTypeEntity>> response) {
        ToastUtils.showToast(context, response.getMessage());
    }
    
    /**
     * start
     * @param context
     * @param callback
     */
    public static void start(Context context, DelayReasonCallback callback, BusinessCode businessCode) {
        
        switch (businessCode) {
        case DELAYED_RENEWAL:
            // Example: a second DELAYED_RENEWAL call finds the YqHzLicenseService made by the
            // first and reuses it rather than creating another.
            if (service == null || !(service instanceof YqHzLicenseService)) {
                service = Manager.INSTANCE.create(YqHzLicenseService.class);
            }
            break;
        case DEFERRED_EXAMINATION:
            if (service == null || !(service instanceof YqSyLicenseService)) {
                service = Manager.INSTANCE.create(YqSyLicenseService.class);
            }
            break;
        case DELAYED_PROVE:
            if (service == null || !(service instanceof YqLicenseManager)) {
                service = Manager.INSTANCE.create(YqLicenseManager.class);
            }
            break;
        default:
            // Returns before cancelling, so the earlier task keeps running and no new task or
            // callback follows.
            return;
        }
        
        //cancel
        TaskUtils.cancelTask(instance);
        
        //start
        instance = new DelayReasonTask(context, businessCode);
        instance.setListener(callback);
        
        //execute 
        instance.execute();
    }
    
    /**
     * stop
     */
    public static void cancel() {
        TaskUtils.cancelTask(instance);
    }

    /**
     * @return the listener
     */
    public DelayReasonCallback getListener() {
        return listener;
    }

    /**
     * @param listener the listener to set
     */
    public void setListener(DelayReasonCallback listener) {
        this.listener = listener;
    }
    
    /**
     * 展期原因列表回调
     *
     */
    public interface DelayReasonCallback {
        
        void onSuccess(List<DelayReasonTypeEntity> reasonTypeEntities);
        
    }
}
