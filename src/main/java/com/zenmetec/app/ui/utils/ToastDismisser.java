/*
 * Posted by ToastUtils. It resets the shared priority to -1, which lets plain toasts show again,
 * and then cancels its toast if there is one.
 */
package com.zenmetec.app.ui.utils;

import android.widget.Toast;

class ToastDismisser implements Runnable {

    private final Toast toast;

    ToastDismisser(Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        ToastUtils.priority = -1;
        if (toast != null) {
            toast.cancel();
        }
    }
}
