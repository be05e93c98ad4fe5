/*
 * Tapping the edit field toggles the SoftKeyboardDialog. The system input method is hidden first.
 * The dialog then opens if it is closed; if it is open, the input method is told to hide and the
 * dialog closes.
 */
package com.zenmetec.app.ui.dialog.input;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardToggleClickListener implements View.OnClickListener{

    final SoftKeyboardDialog dialog;

    KeyboardToggleClickListener(final SoftKeyboardDialog softkeyboarddialog) {
        super();
        dialog = softkeyboarddialog;
    }

    @Override
    public void onClick(View v) {
        dialog.inputMethodManager.hideSoftInputFromWindow(dialog.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if(!dialog.isShowing()){
            dialog.inputMethodManager.hideSoftInputFromWindow(dialog.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            dialog.show();
        }else{
            dialog.inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
            dialog.dismiss();
        }

    }

}
