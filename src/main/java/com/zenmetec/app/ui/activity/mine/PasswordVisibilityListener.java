/*
 * Switches all three password fields of ChangePasswordActivity between shown and masked text when
 * a checkbox changes. Afterwards it puts each cursor back at the end of its text.
 */
package com.zenmetec.app.ui.activity.mine;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final ChangePasswordActivity activity;

    PasswordVisibilityListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // TYPE_CLASS_TEXT without the password variation displays the typed characters.
            activity.oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            // TYPE_TEXT_VARIATION_PASSWORD is combined with TYPE_CLASS_TEXT because a variation
            // flag only takes effect together with a class; together they mask the input.
            activity.oldPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
            activity.newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
            activity.confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        }

        // Setting the input type can move the cursor, so each field's selection is set to its text
        // length. With 8 characters typed, for example, the cursor lands at index 8 and typing
        // continues after the existing text.
        activity.oldPasswordEdit.setSelection(activity.oldPasswordEdit.getText().length());
        activity.newPasswordEdit.setSelection(activity.newPasswordEdit.getText().length());
        activity.confirmPasswordEdit.setSelection(activity.confirmPasswordEdit.getText().length());
    }
}
