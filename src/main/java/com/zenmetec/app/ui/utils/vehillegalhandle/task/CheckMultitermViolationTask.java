/*
 * Runs one server check through ViolationManager.checkPlcl in the background and reports
 * completion to a listener. start cancels the previously started task held in a static field, then
 * creates and executes a new one with four arguments. Success calls the listener's onFinish;
 * failure only shows the server message as a toast.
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
 * 检查多项
 */
public class CheckMultitermViolationTask extends BaseAsyncTask<String, Integer, String> {
	private ResultListener listener;
	/**
	 * Static, so only the most recent task started through start is tracked and reachable by
	 * cancel.
	 */
	private static CheckMultitermViolationTask runningTask = null;
	private static ViolationManager service;
	private Context context;

	public CheckMultitermViolationTask(Context context) {
		super(context);
		this.context = context;
		
		// The manager is created on the first construction and then shared by all later instances.
		if (service == null){
			service = Manager.INSTANCE.create(ViolationManager.class);
		}
	}
	@Override
	protected String runRequest(String... params)
			throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		// Arguments arrive in the order start passes them (partyId, ip, clzl, fzjgdm); the fifth
		// argument is always an empty string.
		return service.checkPlcl(params[0],params[1],params[2],params[3],"");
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
	
	public static void start(Context context, ResultListener listener, String partyId, String ip, String clzl, String fzjgdm){
		TaskUtils.cancelTask(runningTask);
		runningTask = new CheckMultitermViolationTask(context);
		runningTask.setListener(listener);
		runningTask.execute(partyId, ip, clzl, fzjgdm);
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
