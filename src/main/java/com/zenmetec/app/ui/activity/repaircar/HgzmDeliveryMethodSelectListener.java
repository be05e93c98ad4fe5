/*
 * Applies the pickup method picked in HgzmDeliveryMethodClickListener's dialog. The zqwd string
 * shows the outlet layout and records qjfs code ckzq; any other option shows the postal layout and
 * records yzjd. A stored outlet or postal address is displayed and copied into repairCarEntity;
 * when none is stored, a prompt to add one is shown instead.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.FormUtils;

/**
 * 取件方式选择监听<br>
 */
class HgzmDeliveryMethodSelectListener implements DialogButtonListener {

    final HgzmDeliveryMethodClickListener listener;

    private final String[] options;

    HgzmDeliveryMethodSelectListener(HgzmDeliveryMethodClickListener listener, String[] options) {
        this.listener = listener;
        this.options = options;
    }

    @Override
    public boolean onClick(View which) {
        // The clicked view's id indexes the options array, so an id outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        String s = options[which.getId()];
        listener.activity.mailWayText.setText(s);
        if (s.equals(listener.activity.getString(R.string.zqwd))) {
            listener.activity.yzjdLayout.setVisibility(View.GONE);
            listener.activity.ckzqLayout.setVisibility(View.VISIBLE);
            listener.activity.repairCarEntity.setQjfs("ckzq");
            if (listener.activity.pointAddress == null) {
                /**尚未选择网点地址**/
                listener.activity.ckzqText.setText(R.string.add_new_zqwd_address);
            } else {
                listener.activity.ckzqText.setText(listener.activity.pointAddress.getWdmc());
                // The outlet goes through setLsPointAddressEntity, the same setter the car form
                // uses for its temporary-plate outlet.
                listener.activity.repairCarEntity.setLsPointAddressEntity(listener.activity.pointAddress);
            }
        } else {
            listener.activity.yzjdLayout.setVisibility(View.VISIBLE);
            listener.activity.ckzqLayout.setVisibility(View.GONE);
            listener.activity.repairCarEntity.setQjfs("yzjd");
            if (listener.activity.addressResult != null) {
                listener.activity.yzjdText.setText(
                        new StringBuilder().append(listener.activity.addressResult.getSjrxm()).append("\t")
                                .append(listener.activity.addressResult.getSjrsjh()).append("\n")
                                .append(FormUtils.nullToEmpty(listener.activity.addressResult.getSjrdz())).toString());
                // Display reads name, tab, phone, newline, address; only the address is made
                // null-safe by nullToEmpty.
                listener.activity.repairCarEntity.setAddressResultEntity(listener.activity.addressResult);
            } else {
                listener.activity.yzjdText.setText(R.string.add_new_ems_address);
            }
        }
        return true;
    }
}
