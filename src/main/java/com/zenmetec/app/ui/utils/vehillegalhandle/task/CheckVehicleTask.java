/*
 * Runs ViolationManager.checkSurveilProcess in the background with a vehicle kind and fzjgdm, then
 * notifies a listener. start cancels the previous task kept in a static field before creating and
 * executing a new one. On success onFinish is called; on failure only a toast with the server
 * message appears.
 */
package com.zenmetec.app.ui.utils.vehillegalhandle.task;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.violation.ViolationManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 检查流程
 * 
 * <br>
 * <b>功能：</b>CheckVehicleTask
 */
public class CheckVehicleTask extends BaseAsyncTask<String, Integer, String> {
	private ResultListener listener;
	/**
	 * Static reference to the most recently started task; cancel acts only on it, so an instance
	 * built directly with the constructor is not tracked.
	 */
	private static CheckVehicleTask runningTask = null;
	private static ViolationManager service;
	private Context context;

	public CheckVehicleTask(Context context) {
		super(context);
		this.context = context;
		
		// The shared manager is created by the first instance and reused by later ones.
		if (service == null){
			service = Manager.INSTANCE.create(ViolationManager.class);
		}
	}
	@Override
	protected String runRequest(String... params)
			throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		// params[0] is the vehicle kind and params[1] is fzjgdm, in the order start supplies them.
		return service.checkSurveilProcess(params[0],params[1]);
	}

	@Override
	protected void onSuccess(ResponseObject<String> result) {
		if (listener != null){
			listener.onFinish();
		}
	}

	@Override
	protected void onFailure(ResponseObject<String> result) {
		ToastUtils.showToast(context, result.getMessage());
	}
	
	public static void start(Context context, ResultListener listener, String cheliangzhonglei, String fzjgdm){
		TaskUtils.cancelTask(runningTask);
		runningTask = new CheckVehicleTask(context);
		runningTask.setListener(listener);
		runningTask.execute(cheliangzhonglei, fzjgdm);
	}
	
	public static void cancel(){
		TaskUtils.cancelTask(runningTask);
	}

	public ResultListener getListener() {
		return listener;
	}
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public interface ResultListener {
		public void onFinish();
	}
}
