/*
 * Opens the SoftKeyboardDialog from focus changes of its edit field, using the dialog's
 * focusShowPending flag as a one-shot trigger.
 */
package com.zenmetec.app.ui.dialog.input;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardFocusListener implements View.OnFocusChangeListener{

    final SoftKeyboardDialog dialog;

    KeyboardFocusListener(final SoftKeyboardDialog softkeyboarddialog) {
        super();
        dialog = softkeyboarddialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The flag starts true, so the first focus change of either kind shows the keyboard. When
        // showOnFocus is set, losing focus re-arms the flag for the next change.
        if(dialog.focusShowPending){
            dialog.focusShowPending = false;
            dialog.inputMethodManager.hideSoftInputFromWindow(dialog.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            dialog.show();
            new Handler().postDelayed(new FocusRequestRunnable(this), 200);
        }
        if (dialog.showOnFocus) {
            if(!hasFocus){
                dialog.focusShowPending = true;
            }
        }
    }

}
