/*
 * Reads the row position that the adapter stored as the clicked view's Integer tag. It fetches
 * that IUAResult from the adapter's items and passes it to returnSelected.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

import com.zenmetec.app.serverservices.entity.user.IUAResult;

class AddressItemTagClickListener implements View.OnClickListener {

    final AddressActivity.AddressListAdapter adapter;

   

    AddressItemTagClickListener(AddressActivity.AddressListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views with no tag, or a tag that is not an Integer, are ignored.
        if (tag instanceof Integer) {
            int position = ((Integer) tag).intValue();
            IUAResult address = adapter.getItems().get(position);

            adapter.returnSelected(address);
        }
    }
}
