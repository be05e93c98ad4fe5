/*
 * Moves focus to the activity's verifyCodeEdit on any editor action. Returning true consumes the
 * action, so the editor's own default handling is skipped.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.KeyEvent;
import android.widget.TextView;

class BindingFocusActionListener implements TextView.OnEditorActionListener {

    final ChangePhoneNumberBindingActivity activity;

    BindingFocusActionListener(ChangePhoneNumberBindingActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        activity.verifyCodeEdit.requestFocus();

        return true;
    }

}
