/*
 * Handles a row pick in an AdapterView on AddAddressActivity. It looks up the row's
 * IBlurAddressBean by position and stores that bean's code in the activity's ltbmbh field.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.serverservices.entity.IBlurAddressBean;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddAddressActivity activity;

    AddressItemClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter's items are IBlurAddressBean; any other item type throws
        // ClassCastException.
        IBlurAddressBean item = (IBlurAddressBean) parent.getItemAtPosition(position);
        // A null item is ignored, so any earlier ltbmbh is kept.
        if (item != null) {
            activity.ltbmbh = item.getCode();
        }
    }

}
