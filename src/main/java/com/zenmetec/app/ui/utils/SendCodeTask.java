/*
 * Requests a verification code for binding a car, always with four parameters and without a
 * progress dialog. The given TextView is re-enabled when a response arrives or the task is
 * cancelled. A successful response shows the server's text as a toast and starts a countdown on
 * that view. The countdown is kept in a field so that cancelRequest() can stop both the request
 * and the countdown.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.YzmManager;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

public class SendCodeTask extends BaseAsyncTask<String, Integer, String> {
	
	/**
	 * Stays null until a successful response; it holds the running countdown so that cancelRequest
	 * can stop it.
	 */
	private VerifyCodeTimer countdownTimer;
	private TextView textView;

    public SendCodeTask(Context context, TextView textView) {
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
    protected String runRequest(String... params) throws ServiceNetworkFailedException, ServiceExecuteException, ServiceResultException {
        YzmManager service = Manager.INSTANCE.create(YzmManager.class);
		
        // All four parameters are required. Passing fewer fails with an out-of-bounds error before
        // any request is made.
        return service.getBindCarYzmMessage(params[0], params[1], params[2], params[3]);
    }
    
    @Override
    protected void onSuccess(ResponseObject<String> response) {
        if (response != null) {
        	// 显示服务端传回的提示信息
    		ToastUtils.showToast(context, response.getData());
    		countdownTimer = new VerifyCodeTimer(textView);
    		countdownTimer.start();
        }
    }
    
	@Override
	protected void onFailure(ResponseObject<String> response) {
		ToastUtils.showToast(context, response.getMessage());
	}
	
	@Override
	protected void onCancelCleanup() {
		super.onCancelCleanup();
		if (textView != null) {
			textView.setEnabled(true);
		}
	}
	
	public void cancelRequest() {
		TaskUtils.cancelTask(this);
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}
}
