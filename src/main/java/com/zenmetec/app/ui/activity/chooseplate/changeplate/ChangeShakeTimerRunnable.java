package com.zenmetec.app.ui.activity.chooseplate.changeplate;

/**
 * Shows the time-up notice on the UI thread.
 */
class ChangeShakeTimerRunnable implements Runnable {
    final ChangeShakePlateActivity activity;

    ChangeShakeTimerRunnable(ChangeShakePlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTimeUpDialog();
    }
}
