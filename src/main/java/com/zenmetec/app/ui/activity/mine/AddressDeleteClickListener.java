/*
 * Binds one IUAResult to a click listener. Each click reaches the owning activity through the
 * adapter's activity field and calls onDelete with that address, which is fixed at construction.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

import com.zenmetec.app.serverservices.entity.user.IUAResult;

class AddressDeleteClickListener implements View.OnClickListener {

    final AddressActivity.AddressListAdapter adapter;
    private final IUAResult address;

    AddressDeleteClickListener(AddressActivity.AddressListAdapter adapter,IUAResult address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onDelete(address);
    }
}
