/*
 * Requests accident information in the background and passes the data to a listener on success, or
 * shows the failure message as a toast. Callers go through the static start, which keeps one
 * instance in a static field and cancels it before starting a replacement. cancel uses the same
 * field to stop it later.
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
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 获取交通事故信息
 */
public class GetAccidentInfoTask extends BaseAsyncTask<String, Integer, AccidentInfoEntity> {
	
	private AccidentManager service;
	/**
	 * Shared across all calls; holds the most recently started task so that start and cancel can
	 * reach it.
	 */
	private static GetAccidentInfoTask instance;
	private AccidentInfoListener listener;
	
	public GetAccidentInfoTask(Context context) {
		super(context);
	}

	@Override
	protected AccidentInfoEntity runRequest(String... params) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		
		if (service == null) {
			// Created lazily on the first request and kept only by this task instance, since each
			// start builds a new task.
			service = Manager.INSTANCE.create(AccidentManager.class);
		}
		
		return service.getAccidentInfo();
	}

	@Override
	protected void onSuccess(ResponseObject<AccidentInfoEntity> responseResult) {
		if (listener != null) {
			// Only the payload is passed on, and the listener never hears about failures.
			listener.onSuccess(responseResult.getData());
		}
	}

	@Override
	protected void onFailure(ResponseObject<AccidentInfoEntity> responseResult) {
		// context is inherited from the base task.
		ToastUtils.showToast(context, responseResult.getMessage());
	}
	
	private void setListener(AccidentInfoListener callback) {
		this.listener = callback;
	}
	
	public static void start(Context context, AccidentInfoListener listener) {
		// The old task is stopped before the static field is overwritten, so only the newest
		// request stays tracked.
		TaskUtils.cancelTask(instance);
		instance = new GetAccidentInfoTask(context);
		instance.setListener(listener);
		// No parameters are passed, and runRequest does not read any.
		instance.execute();
	}
	
	public interface AccidentInfoListener {
		void onSuccess(AccidentInfoEntity entity);
	}
	
    public static void cancel() {
        TaskUtils.cancelTask(instance);
    }

}
