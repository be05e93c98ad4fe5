package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final ChangeCheckTimeActivity activity;

    CountdownTask(ChangeCheckTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so it only posts a message and the handler does the work.
        activity.handler.sendEmptyMessage(-1);
    }
}
