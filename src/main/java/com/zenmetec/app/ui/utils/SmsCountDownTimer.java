/*
 * CountDownTimer that runs a countdown label on a TextView, by default 60 s in 1 s ticks. The
 * constructor saves the view's current text. Each tick posts a TickUpdater, and the finish posts a
 * FinishNotifier. The running flag is set only by startCountdown, so calling start() directly
 * leaves isRunning false.
 */
package com.zenmetec.app.ui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCountDownTimer extends CountDownTimer {

    public static final int TOTAL_MILLIS = 60 * 1000;
    public static final int INTERVAL_MILLIS = 1000;

    /**
     * 显示时长的TextView
     */
    TextView textView = null;

    private boolean running = false;

    /**
     * 倒计时开始前的原始文本
     */
    String originalText;

    /**
     * Package-private so FinishNotifier can call it, which happens after the view's text is
     * restored.
     */
    FinishListener finishListener;

    public interface FinishListener {
        void onFinish();
    }

    public SmsCountDownTimer(TextView textView) {
        this(textView, TOTAL_MILLIS);
    }

    public SmsCountDownTimer(TextView textView, long totalMillis) {
        super(totalMillis, INTERVAL_MILLIS);
        this.textView = textView;
        // With a null textView, originalText stays null and neither onTick nor onFinish posts
        // anything, so running stays true and the listener is never called.
        if (null != textView) originalText = textView.getText().toString();
    }

    public void startCountdown() {
        // The flag is set before start() so isRunning is already true when the first tick arrives.
        setRunning(true);
        this.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (null != textView) {
            // 通过 post 在视图所在线程更新界面
            textView.post(new TickUpdater(this, millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        if (null != textView) {
            // 通过 post 在视图所在线程更新界面
            textView.post(new FinishNotifier(this));
        }
    }

    public FinishListener getFinishListener() {
        return finishListener;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
