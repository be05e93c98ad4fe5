/*
 * A timer tick that hands each run to the activity's handler as an empty message with what set to
 * -1, so the work runs on the handler's thread.
 */
package com.zenmetec.app.ui.activity.carplate;

import java.util.TimerTask;

class ConfirmTimerTask extends TimerTask {

    final VehPlateConfirmActivity activity;

    ConfirmTimerTask(VehPlateConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(-1);
    }
}
