/*
 * Confirm handler for the single-number call dialog: text longer than 12 characters opens the dial
 * screen, while 12 or fewer places the call at once, so an 11-character number gives isDial true.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class NumberLongClickListener implements DialogButtonListener {
    final PhoneCallHelper helper;
    private final String number;

    NumberLongClickListener(PhoneCallHelper helper, String number) {
        this.helper = helper;
        this.number = number;
    }

    @Override
    public boolean onClick(View v) {
        if (number.length() > 12) {
            helper.callNumber(v.getContext(), number, false);
        } else {
            helper.callNumber(v.getContext(), number, true);
        }
        return true;
    }
}
