package com.zenmetec.app.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * 摇号弹出框的选号倒计时，每秒一次；时间到时解锁号牌并通知监听者
 */
class PopuCountdownCallback extends Handler {

	final ShakePopuView owner;

	PopuCountdownCallback(ShakePopuView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.countdownSeconds--;
		if (owner.countdownSeconds > 0) {
			sendEmptyMessageDelayed(0, 1000);
		} else {
			owner.startUnlock();
			if (owner.popuListener != null) {
				owner.popuListener.onTimeStop();
			}
		}
	}
}
