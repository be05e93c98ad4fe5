/*
 * Forwards each click to the held AddressActivity's openAddAddress, passing the clicked view
 * unchanged; the listener keeps no other state.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

class AddressAddClickListener implements View.OnClickListener {

    final AddressActivity activity;

    AddressAddClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddAddress(v);
    }
}
