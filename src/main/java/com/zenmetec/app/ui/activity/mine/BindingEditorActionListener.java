/*
 * On any editor action, whatever the action id or key event, asks ChangePhoneNumberBindingActivity
 * to hide the keyboard for its verifyCodeEdit field.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.KeyEvent;
import android.widget.TextView;

class BindingEditorActionListener implements TextView.OnEditorActionListener {

    final ChangePhoneNumberBindingActivity activity;

    BindingEditorActionListener(ChangePhoneNumberBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        activity.hideKeyboard(activity.verifyCodeEdit);

        // Returning true marks the action as consumed.
        return true;
    }
}
