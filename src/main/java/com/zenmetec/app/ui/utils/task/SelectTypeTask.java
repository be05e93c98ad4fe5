/*
 * Submits the chosen accident handling type in the background, signals the listener on success and
 * shows a toast on failure. start cancels any earlier task held in a static field, then creates a
 * new one, attaches the listener and executes it with the single type value.
 */
package com.zenmetec.app.ui.utils.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 提交交通事故处理类型
 */
public class SelectTypeTask extends BaseAsyncTask<String, Integer, String> {
	
	private AccidentManager service;
	private static SelectTypeTask instance;
	private SelectTypeListener listener;
	
	public SelectTypeTask(Context context) {
		super(context);
	}

	@Override
	protected String runRequest(String... params) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		
		if (service == null) {
			service = Manager.INSTANCE.create(AccidentManager.class);
		}
		// params[0] is the bhlx value given to start; onSuccess does not use the returned string.
		return service.dealType(params[0]);
	}

	@Override
	protected void onSuccess(ResponseObject<String> responseResult) {
		if (listener != null) {
			// The listener receives no data, only the fact that the call succeeded.
			listener.onSelected();
		}
	}

	@Override
	protected void onFailure(ResponseObject<String> responseResult) {
		// An empty or null message is replaced by a fixed generic error text, so the toast is
		// never blank.
		ToastUtils.showToast(context, TextUtils.isEmpty(responseResult.getMessage()) ? "服务错误" : responseResult.getMessage());
	}
	
	public void setListener(SelectTypeListener callback) {
		this.listener = callback;
	}
	
	/**
	 * Cancel-then-replace, as in the other static starters. The listener is set before execute, so
	 * it is in place for any callback.
	 */
	public static void start(Context context, String bhlx, SelectTypeListener listener) {
		TaskUtils.cancelTask(instance);
		instance = new SelectTypeTask(context);
		instance.setListener(listener);
		instance.execute(bhlx);
	}
	
	public interface SelectTypeListener {
		void onSelected();
	}
	
    public static void cancel() {
        TaskUtils.cancelTask(instance);
    }

}
