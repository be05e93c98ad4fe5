/*
 * Dialog button handler for one address captured at construction. A button click calls the
 * activity's deleteAddress with that address and then returns true to the dialog framework.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class AddressDeleteDialogListener implements DialogButtonListener {

    final AddressActivity activity;

   
    private final IUAResult address;

    AddressDeleteDialogListener(AddressActivity activity, IUAResult address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public boolean onClick(View v) {
        activity.deleteAddress(address);
        return true;
    }

}
