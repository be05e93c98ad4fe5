/*
 * On any editor action, asks ChangePhoneNumberUnbindActivity to hide the keyboard for its
 * verifyCodeEdit and returns true, which marks the action as consumed.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.KeyEvent;
import android.widget.TextView;

class UnbindEditorActionListener implements TextView.OnEditorActionListener {

    final ChangePhoneNumberUnbindActivity activity;

    UnbindEditorActionListener(ChangePhoneNumberUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        activity.hideKeyboard(activity.verifyCodeEdit);

        return true;
    }

}
