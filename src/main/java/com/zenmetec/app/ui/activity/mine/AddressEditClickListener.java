/*
 * Takes the same path as the add listener: each click calls AddressActivity.openAddAddress with
 * the clicked view.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

class AddressEditClickListener implements View.OnClickListener {

    final AddressActivity activity;

    AddressEditClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddAddress(v);
    }

}
