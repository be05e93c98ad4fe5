/*
 * One process-wide object times a number-selection session. start schedules a one-shot Timer task;
 * when it runs, it sets timeUp and calls onTimeUp on the timer thread. A screen registers with
 * setListener, and if time has already run out it gets showTimeUpDialog right away. reset cancels
 * the timer and clears the flag. Fields change only under this object's lock, and callbacks run
 * outside it.
 */
package com.zenmetec.app.ui.utils.choose;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 选号操作计时：一次选号操作限定时长，时间到时通知当前界面
 */
public class ChooseManager {

	/**
	 * 选号界面的回调
	 */
	public interface ChooseListener {
		/** 回到界面时选号时间已结束 */
		void showTimeUpDialog();

		/** 选号时间结束（在计时线程调用） */
		void onTimeUp();
	}

	private static ChooseManager instance;

	private Timer timer;
	private boolean timeUp;
	private ChooseListener listener;

	public static synchronized ChooseManager getInstance() {
		if (instance == null) {
			instance = new ChooseManager();
		}
		return instance;
	}

	/**
	 * 开始计时
	 * @param maxSeconds 选号时长(秒)，不是数字时不计时
	 */
	public synchronized void start(String maxSeconds) {
		long seconds;
		try {
			// Surrounding spaces are trimmed, so " 90 " means 90. Null or non-numeric text throws,
			// and that returns without touching any running timer.
			seconds = Long.parseLong(maxSeconds.trim());
		} catch (RuntimeException e) {
			return;
		}
		// The old timer is cancelled so only one countdown runs at a time.
		if (timer != null) {
			timer.cancel();
		}
		timeUp = false;
		timer = new Timer();
		// A negative number of seconds makes Timer.schedule throw.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				ChooseListener l;
				// The listener is read under the lock but called after it is released, so the
				// callback does not run while holding the monitor.
				synchronized (ChooseManager.this) {
					timeUp = true;
					l = listener;
				}
				if (l != null) {
					l.onTimeUp();
				}
			}
		}, seconds * 1000);
	}

	/**
	 * 停止计时
	 */
	public synchronized void reset() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timeUp = false;
	}

	/**
	 * 设置当前界面；选号时间已结束时提示
	 */
	public void setListener(ChooseListener listener) {
		boolean ended;
		synchronized (this) {
			this.listener = listener;
			ended = timeUp;
		}
		// Called outside the lock, on the caller's thread.
		if (ended && listener != null) {
			listener.showTimeUpDialog();
		}
	}

	/**
	 * 界面销毁时解除；当前界面已是别的界面时不变
	 */
	public synchronized void removeListener(ChooseListener listener) {
		// Matched by identity, so a destroyed old screen does not clear a newer screen that has
		// already registered.
		if (this.listener == listener) {
			this.listener = null;
		}
	}
}
