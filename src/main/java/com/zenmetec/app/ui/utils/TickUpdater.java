/*
 * Runnable that SmsCountDownTimer posts on each tick. It shows originalText followed by the
 * remaining whole seconds in parentheses and disables the view; for example, 59400 ms truncates to
 * "(59s)".
 */
package com.zenmetec.app.ui.utils;

class TickUpdater implements Runnable {
    /** 持有本类的主类 */
    final SmsCountDownTimer timer;

    private final long millisUntilFinished;

    TickUpdater(SmsCountDownTimer t, long millisUntilFinished) {
        timer = t;
        this.millisUntilFinished = millisUntilFinished;
    }

    @Override
    public void run() {
        timer.textView.setText(timer.originalText + "(" + millisUntilFinished / 1000 + "s" + ")");
        timer.textView.setEnabled(false);
    }
}
