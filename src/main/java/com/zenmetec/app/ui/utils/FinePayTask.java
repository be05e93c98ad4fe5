/*
 * Loads one page of the fine-payment list in the background and hands the result to a
 * FinePayCallback. start() keeps one static current instance: it cancels the previous task, builds
 * a new one for page 1 with a FinePayNavigator as the callback, and executes it with an empty
 * string as the request parameter. The FinePayManager is created on first construction and shared
 * by all instances through a static field.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.finepay.FinePayManager;
import com.zenmetec.app.services.entity.finepay.FinePayData;

public class FinePayTask extends BaseAsyncTask<String, Integer, FinePayData> {

	/**
	 * The last task launched by start(); both cancel() and the next start() act on it.
	 */
	private static FinePayTask instance;
	private static FinePayManager service;
	private FinePayCallback callback;
	private int pageNum = 1;
	private final int pageSize = 10;

	public FinePayTask(Context context,int pageNum) {
		super(context);
		this.setPageNum(pageNum);
		if (service == null) {
			service = Manager.INSTANCE.create(FinePayManager.class);
		}
	}

	@Override
	protected FinePayData runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// execute must receive at least one argument because params[0] is read; the page number
		// comes from the field, not from params.
		return service.getFinePayList(params[0], getPageNum(), pageSize);
	}

	@Override
	protected void onSuccess(ResponseObject<FinePayData> response) {
		if (callback != null) {
			callback.onFinePayLoaded(response.getData());
		}
	}

	@Override
	protected void onFailure(ResponseObject<FinePayData> response) {
		if (callback != null) {
			callback.onFinePayError(response.getMessage());
		}
	}

	public static void start(Context context) {
		TaskUtils.cancelTask(instance);
		instance = new FinePayTask(context,1);
		instance.setCallback(new FinePayNavigator(context));
		instance.execute("");
	}

	public static void cancel() {
		if(instance != null){
			instance.setPageNum(1);
		}
		TaskUtils.cancelTask(instance);
	}

	public FinePayCallback getCallback() {
		return callback;
	}

	public void setCallback(FinePayCallback callback) {
		this.callback = callback;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public interface FinePayCallback {

		public void onFinePayLoaded(FinePayData data);

		public void onFinePayError(String text);
	}
}
