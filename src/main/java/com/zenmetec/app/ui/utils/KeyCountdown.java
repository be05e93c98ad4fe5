/*
 * Turns SmsCountDownTimer's finish callback into a KeyCountdownListener call.
 */
package com.zenmetec.app.ui.utils;

import android.widget.TextView;

/**
 * 按键上的倒计时：倒计时期间按键不可用并显示剩余秒数，结束后恢复并通知监听者
 */
public class KeyCountdown extends SmsCountDownTimer {

	/**
	 * 倒计时结束的回调
	 */
	public interface KeyCountdownListener {
		void onCountdownFinished();
	}

	public KeyCountdown(TextView key, long totalMillis) {
		super(key, totalMillis);
	}

	public void setListener(final KeyCountdownListener listener) {
		setFinishListener(new FinishListener() {
			@Override
			public void onFinish() {
				// The listener is captured as passed; a null listener throws here when the
				// countdown ends.
				listener.onCountdownFinished();
			}
		});
	}
}
