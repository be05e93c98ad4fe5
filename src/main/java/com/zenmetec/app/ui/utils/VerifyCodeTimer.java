/*
 * Runs a countdown on a TextView button, ticking once per second for 60 seconds by default or for
 * a given length. Each tick posts a TickRunnable that shows the seconds left and disables the
 * button. The finish posts a FinishRunnable that restores the button and enables it again.
 */
package com.zenmetec.app.ui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证按钮倒计时类，用于验证码倒计时时间的展示
 * 
 * 
 */
public class VerifyCodeTimer extends CountDownTimer {

	/**
	 * 缺省倒计时时长
	 */
	public static final int DEFAULT_MILLIS_IN_FUTURE = 60 * 1000;

	/**
	 * 倒计时器计时间隔
	 */
	public static final int COUNT_DOWN_INTERVAL = 1000;

	/**
	 * 倒计时器的显示按钮
	 */
	TextView textView = null;

	/**
	 * 文本字号
	 */
	private float textSize = 0;

	/**
	 * 创建验证按钮倒计时对象
	 * 
	 * @param textView
	 *            倒计时按钮
	 */
	public VerifyCodeTimer(TextView textView) {
		super(DEFAULT_MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
		this.textView = textView;
		this.textSize = textView.getTextSize();
	}

	/**
	 * 创建指定时长的验证按钮倒计时对象
	 * 
	 * @param textView
	 *            倒计时按钮
	 * @param millisInFuture
	 *            倒计时时长，毫秒
	 */
	public VerifyCodeTimer(TextView textView, long millisInFuture) {
		super(millisInFuture, COUNT_DOWN_INTERVAL);
		this.textView = textView;
		this.textSize = textView.getTextSize();
	}

	@Override
	public void onTick(long millisUntilFinished) {

		// Posting to the view runs the text update on the view's UI thread.
		textView.post(new TickRunnable(this, millisUntilFinished));
	}

	@Override
	public void onFinish() {
		textView.post(new FinishRunnable(this));
	}

}
