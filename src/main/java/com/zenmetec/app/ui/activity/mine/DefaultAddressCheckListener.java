/*
 * Copies a checkbox state into AddAddressActivity.isDefault. When mode is 1 it also writes the
 * flag onto editedAddress as mrdz, using "1" for checked and "0" for unchecked.
 */
package com.zenmetec.app.ui.activity.mine;

import android.widget.CompoundButton;

import com.zenmetec.app.services.entity.user.UAResult;

class DefaultAddressCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AddAddressActivity activity;

    DefaultAddressCheckListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.isDefault = isChecked;
        // The cast inside this branch assumes editedAddress is a UAResult whenever mode is 1.
        if (activity.mode == 1) {
            ((UAResult) activity.editedAddress).setMrdz(activity.isDefault ? "1" : "0");
        }
    }

}
