/*
 * Asks the input method manager to toggle the platform soft keyboard; SoftKeyboardDialog posts it
 * 250 ms after its system-keyboard key is pressed.
 */
package com.zenmetec.app.ui.dialog.input;

import android.view.inputmethod.InputMethodManager;

class ToggleKeyboardRunnable implements Runnable{
    final SoftKeyboardDialog dialog;
    ToggleKeyboardRunnable(final SoftKeyboardDialog softkeyboarddialog) {
        super();
        dialog = softkeyboarddialog;
    }

    @Override
    public void run() {
        dialog.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
