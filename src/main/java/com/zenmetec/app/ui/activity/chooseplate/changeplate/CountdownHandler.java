/*
 * Receives the messages CountdownTask posts from its Timer thread; each adds 1000 ms to
 * currentTime and shows the time left before endTime as hh:mm:ss, or a started notice.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.os.Handler;
import android.os.Message;

/**
 * 每条消息推进一秒服务器时间，显示距选号开始的剩余时间
 */
class CountdownHandler extends Handler {
    final ChangeCheckTimeActivity activity;

    CountdownHandler(ChangeCheckTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.currentTime += 1000;
        // Example: 59,999 ms left after the step gives 59 seconds, shown as 00:00:59.
        long left = (activity.endTime - activity.currentTime) / 1000;
        if (left > 0) {
            activity.timeTv.setText(String.format("距选号开始还有%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60));
        } else {
            activity.timeTv.setText("选号已开始");
        }
    }
}
