/*
 * Requests a verification code without a progress dialog. The task is tied to a TextView that is
 * re-enabled when a response arrives or the task is cancelled. On success it shows the server's
 * returned text as a toast and starts a VerifyCodeTimer on the same view; on failure it shows the
 * error message as a toast.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.YzmManager;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

public class SendCodeSimpleTask extends BaseAsyncTask<String, Integer, String> {

	private TextView textView;

	public SendCodeSimpleTask(Context context, TextView textView) {
		super(context);
		this.textView = textView;
		setDialogProvider(new NoDialogProvider());
	}

	@Override
	protected void handleResponse(ResponseObject<String> response) {
		textView.setEnabled(true);
		super.handleResponse(response);
	}

	@Override
	protected String runRequest(String... params) throws ServiceNetworkFailedException, ServiceExecuteException,
			ServiceResultException {
		// Four parameters select the contact variant of the request. Any other count reads only
		// params[0] and params[1], so at least two must be passed.
		if(params.length == 4){
			return Manager.INSTANCE.create(YzmManager.class).getYzmMessageWithContact(params[0], params[1],params[2],params[3]);
		} else {
			return Manager.INSTANCE.create(YzmManager.class).getYzmMessage(params[0], params[1]);
		}
	}

	@Override
	protected void onSuccess(ResponseObject<String> response) {
		if (response != null) {
			// 显示服务端传回的提示信息
			ToastUtils.showToast(context, response.getData());
			new VerifyCodeTimer(textView).start();
		}
	}

	@Override
	protected void onFailure(ResponseObject<String> response) {
		ToastUtils.showToast(context, response.getMessage());
	}

	@Override
	protected void onCancelCleanup() {
		super.onCancelCleanup();
		textView.setEnabled(true);
	}
}
