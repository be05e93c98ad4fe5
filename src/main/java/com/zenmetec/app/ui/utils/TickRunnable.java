/*
 * Shows the seconds remaining on the timer's button at 12sp and disables the button while the
 * countdown runs.
 */
package com.zenmetec.app.ui.utils;

import android.util.TypedValue;

/**
 * 倒计时中更新按钮剩余时间的线程
 */
class TickRunnable implements Runnable {

	final VerifyCodeTimer timer;

	private final long millisUntilFinished;

	TickRunnable(VerifyCodeTimer timer, long millisUntilFinished) {
		this.timer = timer;
		this.millisUntilFinished = millisUntilFinished;
	}

	@Override
	public void run() {
		timer.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		// Integer division truncates, so 59500 ms remaining shows as 59s.
		timer.textView.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
		timer.textView.setEnabled(false);
	}
}
