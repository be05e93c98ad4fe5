/*
 * Restores the timer's button when the countdown ends: 16sp text, the get_verify_code string, and
 * enabled so it can be pressed again.
 */
package com.zenmetec.app.ui.utils;

import android.util.TypedValue;

import com.zenmetec.app.ui.R;

/**
 * 倒计时完成的线程
 */
class FinishRunnable implements Runnable {

    final VerifyCodeTimer timer;

    FinishRunnable(VerifyCodeTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        timer.textView.setText(R.string.get_verify_code);
        timer.textView.setEnabled(true);
    }
}
