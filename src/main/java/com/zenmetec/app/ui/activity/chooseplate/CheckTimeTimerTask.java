package com.zenmetec.app.ui.activity.chooseplate;

import java.util.TimerTask;

class CheckTimeTimerTask extends TimerTask {
    final CheckTimeActivity activity;

    CheckTimeTimerTask(CheckTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so it only posts a message and the handler does the work.
        activity.handler.sendEmptyMessage(-1);
    }
}
