/*
 * Queries accident status in the background for the three strings passed to start. The whole
 * response goes to a listener on success; failures show a toast. A static field holds the latest
 * instance, so start can cancel the previous one and cancel can stop the current one.
 */
package com.zenmetec.app.ui.utils.task;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.services.entity.accident.AccidentStatusResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 获取交通事故状态
 */
public class GetAccidentStatusTask extends BaseAsyncTask<String, Integer, AccidentStatusResult> {
	
	private AccidentManager service;
	private static GetAccidentStatusTask instance;
	private AccidentStatusListener listener;
	
	public GetAccidentStatusTask(Context context) {
		super(context);
	}

	@Override
	protected AccidentStatusResult runRequest(String... params) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		
		if (service == null) {
			service = Manager.INSTANCE.create(AccidentManager.class);
		}
		
		// params[0..2] are dh, bhlx and token, in the order start passes them; fewer than three
		// arguments would throw ArrayIndexOutOfBoundsException.
		return service.getAccidentStatus(params[0], params[1], params[2]);
	}

	@Override
	protected void onSuccess(ResponseObject<AccidentStatusResult> responseResult) {
		if (listener != null) {
			// The full ResponseObject is forwarded, so the listener can read the status data
			// alongside the other response fields.
			listener.onResult(responseResult);
		}
	}

	@Override
	protected void onFailure(ResponseObject<AccidentStatusResult> responseResult) {
		// A failure goes only to a toast; the listener is not called.
		ToastUtils.showToast(context, responseResult.getMessage());
	}
	
	private void setListener(AccidentStatusListener callback) {
		this.listener = callback;
	}
	
	public static void start(Context context, AccidentStatusListener listener,
			String dh, String bhlx, String token) {
		TaskUtils.cancelTask(instance);
		instance = new GetAccidentStatusTask(context);
		instance.setListener(listener);
		// This argument order fixes which index runRequest reads for each value.
		instance.execute(dh, bhlx, token);
	}
	
	public interface AccidentStatusListener {
		void onResult(ResponseObject<AccidentStatusResult> responseResult);
	}
	
    public static void cancel() {
        TaskUtils.cancelTask(instance);
    }

}
