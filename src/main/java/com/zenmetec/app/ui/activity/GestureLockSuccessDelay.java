/*
 * Success counterpart of GestureLockErrorDelay: it runs on the UI thread and posts a
 * GestureLockSuccessRoute there after 2000 ms.
 */
package com.zenmetec.app.ui.activity;

class GestureLockSuccessDelay implements Runnable {
    @Override
    public void run() {
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new GestureLockSuccessRoute(this), 2000L);
    }

    GestureLockSuccessDelay(final GestureLockEventListener owner) {
        this.owner = owner;
    }

    final GestureLockEventListener owner;
}
