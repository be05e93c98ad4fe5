/*
 * Applies a choice from the pickup-method dialog to owner.activity's form. The tapped button's
 * view id indexes the options array, and the chosen text is shown in mailWayText. The form then
 * switches between the ckzq and yzjd layouts. The entity's qjfs code is set to match, and
 * whichever outlet or address is already known is copied into the entity.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.FormUtils;

class PickupModeClickListener implements DialogButtonListener {
    final PickupMethodClickListener owner;
    private final String options[];

    PickupModeClickListener(PickupMethodClickListener pickupmethodclicklistener, String as[]) {
        owner = pickupmethodclicklistener;
        options = as;
    }

    @Override
    public boolean onClick(View v) {
        // Relies on v.getId() lying in 0..options.length-1; any other id throws
        // ArrayIndexOutOfBoundsException.
        String option = options[v.getId()];
        owner.activity.mailWayText.setText(option);
        // Only the option whose text equals R.string.zqwd selects outlet pickup; every other
        // option means mailing.
        if (((Object) (option)).toString().equals(owner.activity.getString(R.string.zqwd))) {
            owner.activity.yzjdLayout.setVisibility(View.GONE);
            owner.activity.ckzqLayout.setVisibility(View.VISIBLE);
            owner.activity.repairCarEntity.setQjfs("ckzq");
            // With no outlet chosen yet, a prompt is shown and the entity's outlet is left as it
            // was.
            if (owner.activity.pointAddress == null) {
                owner.activity.ckzqText.setText(R.string.add_new_zqwd_address);
            } else {
                owner.activity.ckzqText.setText(owner.activity.pointAddress.getWdmc());
                owner.activity.repairCarEntity.setLsPointAddressEntity(owner.activity.pointAddress);
            }
        } else {
            owner.activity.yzjdLayout.setVisibility(View.VISIBLE);
            owner.activity.ckzqLayout.setVisibility(View.GONE);
            owner.activity.repairCarEntity.setQjfs("yzjd");
            if (owner.activity.addressResult != null) {
                // The text is name, tab, phone, newline, then the address, with a null address
                // printed as empty.
                owner.activity.yzjdText.setText((new StringBuilder(String.valueOf(owner.activity.addressResult.getSjrxm()))).append("\t").append(owner.activity.addressResult.getSjrsjh()).append("\n").append(FormUtils.nullToEmpty(owner.activity.addressResult.getSjrdz())).toString());
                owner.activity.repairCarEntity.setAddressResultEntity(owner.activity.addressResult);
            } else {
                // With no address known, only the prompt is shown and the entity's address is not
                // touched.
                owner.activity.yzjdText.setText(R.string.add_new_ems_address);
            }
        }
        return true;
    }
}
