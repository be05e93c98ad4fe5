/*
 * Runs one license-business submission in the background and reports the returned record number
 * back to the caller. startCommitTask is the entry point. It cancels any earlier task and makes a
 * new one for the given BusinessCode. It then makes sure the static service is an instance of the
 * manager class for that code and executes the task with three or four string parameters.
 * runRequest casts that shared service to the same class and calls its save method with the
 * current username. onSuccess hands the result data to the ValueCallback, and onFailure shows the
 * server message as a toast.
 */
package com.zenmetec.app.ui.utils.drive;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.ClhzLicenseManager;
import com.zenmetec.app.manager.driverlicense.DriverBaseManager;
import com.zenmetec.app.manager.driverlicense.HzQmLicenseService;
import com.zenmetec.app.manager.driverlicense.HzShhzLicenseService;
import com.zenmetec.app.manager.driverlicense.YqHzLicenseService;
import com.zenmetec.app.manager.driverlicense.YqLicenseManager;
import com.zenmetec.app.manager.driverlicense.YqSyLicenseService;
import com.zenmetec.app.manager.driverlicense.YshzLicenseManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

public class CommitTask extends BaseAsyncTask<String, Integer, String> {

	/**
	 * Fixed at construction; selects which save call runRequest makes and which cast it applies to
	 * the shared service.
	 */
	private BusinessCode businessCode;
	private ValueCallback callback;
	/**
	 * Only one commit task is tracked at a time: startCommitTask replaces it and cancelCommitTask
	 * targets whichever task was started last.
	 */
	private static CommitTask currentTask = null;
	
	/**
	 * Shared by all instances. startCommitTask assigns it before execute so that the cast in
	 * runRequest matches businessCode.
	 */
	private static DriverBaseManager service;
	
	public CommitTask(Context mContext, BusinessCode businessCode) {
		super(mContext);
		this.businessCode = businessCode;
	}

	@Override
	protected String runRequest(String... params) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// Stays null for a code with no case below, so such a task yields a null result.
		String no = null;
		switch (businessCode) {
		case EXPIRE:
			// params[1] becomes a boolean by comparison with "0": "0" gives false, and any other
			// value, including "1" or null, gives true.
			no = ((HzQmLicenseService)service).saveQmHzRecord(AppPreferences.getInstance().getUsername(), params[0], !StringUtils.equals("0", params[1]), params[2]);
			break;
		case DAMAGE:
			no = ((HzShhzLicenseService)service).saveShhzRecord(AppPreferences.getInstance().getUsername(), params[0], !StringUtils.equals("0", params[1]), params[2]);
			break;
		case OVERAGE:
			// OVERAGE alone among the boolean-flag codes passes a fourth parameter, params[3].
			no = ((ClhzLicenseManager)service).saveClhz(AppPreferences.getInstance().getUsername(), params[0],  !StringUtils.equals("0", params[1]), params[2], params[3]);
			break;
		case LOSS:
			no = ((YshzLicenseManager)service).saveYshz(AppPreferences.getInstance().getUsername(), params[0],  !StringUtils.equals("0", params[1]), params[2]);
			break;
		case DELAYED_RENEWAL:
			// The three delay codes pass params[1] through as a string and use four parameters,
			// params[0] to params[3].
			no = ((YqHzLicenseService)service).saveYqHzRecord(AppPreferences.getInstance().getUsername(), params[0],  params[1], params[2], params[3]);
			break;
		case DEFERRED_EXAMINATION:
			no = ((YqSyLicenseService)service).saveYqSyRecord(AppPreferences.getInstance().getUsername(), params[0],  params[1], params[2], params[3]);
			break;
		case DELAYED_PROVE:
			no = ((YqLicenseManager)service).saveYqStzm(AppPreferences.getInstance().getUsername(), params[0],  params[1], params[2], params[3]);
			break;
		default:
			break;
		}
		return no;
	}
	
	@Override
	protected void onSuccess(ResponseObject<String> result) {
		// The callback is optional; when it is set, it receives the number string that runRequest
		// returned.
		if(callback != null) {
			callback.onValue(result.getData());
		}
	}
	
	@Override
	protected void onFailure(ResponseObject<String> result) {
		// A failure only shows the response message; the callback is not called.
		ToastUtils.showToast(context, result.getMessage());
	}
	
	public static void startCommitTask(Context mContext,ValueCallback callback, BusinessCode code, String... params) {
		// The previous task is handed to TaskUtils.cancelTask before currentTask is overwritten,
		// so the reference is still available to cancel.
		TaskUtils.cancelTask(currentTask);
		
		currentTask = new CommitTask(mContext, code);
		// Dialog provider and callback are set before execute because onSuccess reads callback
		// once the request finishes.
		currentTask.setDialogProvider(new PersistentDialogProvider());
		currentTask.setCallback(callback);
		// the cached service is reused only when it matches the business type
		switch (code) {
		case EXPIRE:
			if(service == null || !(service instanceof HzQmLicenseService)) {
				service = Manager.INSTANCE.create(HzQmLicenseService.class);
			} 
			// The parameter count must match runRequest: three here, and four for OVERAGE and the
			// delay codes; a shorter array throws ArrayIndexOutOfBoundsException.
			currentTask.execute(params[0],params[1],params[2]);
			break;
		case DAMAGE:
			if(service == null || !(service instanceof HzShhzLicenseService)) {
				service = Manager.INSTANCE.create(HzShhzLicenseService.class);
			}
			currentTask.execute(params[0],params[1],params[2]);
			break;
		case OVERAGE:
			if(service == null || !(service instanceof ClhzLicenseManager)) {
				service = Manager.INSTANCE.create(ClhzLicenseManager.class);
			}
			currentTask.execute(params[0],params[1],params[2],params[3]);
			break;
		case LOSS:
			if(service == null || !(service instanceof YshzLicenseManager)) {
				service = Manager.INSTANCE.create(YshzLicenseManager.class);
			}
			currentTask.execute(params[0],params[1],params[2]);
			break;
		case DELAYED_RENEWAL:
			if(service == null || !(service instanceof YqHzLicenseService)) {
				service = Manager.INSTANCE.create(YqHzLicenseService.class);
			}
			currentTask.execute(params[0],params[1],params[2],params[3]);
			break;
		case DEFERRED_EXAMINATION:
			if(service == null || !(service instanceof YqSyLicenseService)) {
				service = Manager.INSTANCE.create(YqSyLicenseService.class);
			}
			currentTask.execute(params[0],params[1],params[2],params[3]);
			break;
		case DELAYED_PROVE:
			if(service == null || !(service instanceof YqLicenseManager)) {
				service = Manager.INSTANCE.create(YqLicenseManager.class);
			}
			currentTask.execute(params[0],params[1],params[2],params[3]);
			break;
		// For a code with no case, such as CHANGE_DRIVE_CONTACT, the earlier task is still
		// cancelled and a new task is stored but never executed.
		default:
			break;
		}
	}
	
	public static  void cancelCommitTask() {
		// Acts only on the most recently started task, whatever business code it was started with.
		TaskUtils.cancelTask(currentTask);
	}
	
	public ValueCallback getCallback() {
		return callback;
	}

	public void setCallback(ValueCallback callback) {
		this.callback = callback;
	}
	
}
