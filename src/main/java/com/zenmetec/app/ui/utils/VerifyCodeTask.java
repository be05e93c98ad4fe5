/*
 * Sends the SMS code the same way as SendCodeSimpleTask. Once the base class has handled a
 * success, it also calls the registered OnSendListener.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;

/**
 * 发送短信验证码，同{@link SendCodeSimpleTask}，发送成功后还通知OnSendListener
 */
public class VerifyCodeTask extends SendCodeSimpleTask {

	/**
	 * 验证码发送成功的回调
	 */
	public interface OnSendListener {
		void onVerifyCodeSent();
	}

	private OnSendListener onSendListener;

	public VerifyCodeTask(Context context, TextView textView) {
		super(context, textView);
	}

	public void setOnSendListener(OnSendListener onSendListener) {
		this.onSendListener = onSendListener;
	}

	@Override
	protected void onSuccess(ResponseObject<String> response) {
		// The base handling runs first. The listener is skipped when the response is null or no
		// listener is set.
		super.onSuccess(response);
		if (response != null && onSendListener != null) {
			onSendListener.onVerifyCodeSent();
		}
	}
}
