/*
 * Copies the input's text into the activity's phone field on every change, so the field holds the
 * whole current text. The before and after callbacks are left empty.
 */
package com.zenmetec.app.ui.activity.accident;

import android.text.Editable;
import android.text.TextWatcher;

class ConfirmLicenseInfoTextWatcher implements TextWatcher {

    final ConfirmLicenseInfoActivity activity;

    ConfirmLicenseInfoTextWatcher(ConfirmLicenseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.phone = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
