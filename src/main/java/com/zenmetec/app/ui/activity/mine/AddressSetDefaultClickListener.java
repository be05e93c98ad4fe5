/*
 * Holds one IUAResult and passes it to the owning activity's openEditAddress on each click,
 * reaching the activity through the adapter's activity field.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

import com.zenmetec.app.serverservices.entity.user.IUAResult;

class AddressSetDefaultClickListener implements View.OnClickListener {

    final AddressActivity.AddressListAdapter adapter;
    private final IUAResult address;

    AddressSetDefaultClickListener(AddressActivity.AddressListAdapter adapter,IUAResult address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.openEditAddress(address);
    }

}
