/*
 * Runnable that SmsCountDownTimer.onFinish posts to the TextView. It restores the saved text,
 * re-enables the view, clears the running flag, then calls the finish listener.
 */
package com.zenmetec.app.ui.utils;

class FinishNotifier implements Runnable {

    /** 持有本类的主类 */
    final SmsCountDownTimer timer;

    FinishNotifier(SmsCountDownTimer t) {
        timer = t;
    }

    @Override
    public void run() {
        timer.textView.setText(timer.originalText);
        timer.textView.setEnabled(true);
        timer.setRunning(false);
        if (null != timer.finishListener) {
            timer.finishListener.onFinish();
        }
    }
}
