/*
 * Applies the main pickup method chosen in DeliveryMethodTwoClickListener's dialog and, from it,
 * decides whether the temporary-plate controls stay editable. Self-pickup shows the stored outlet
 * name or a prompt, records qjfs code ckzq and reopens the temporary-plate checkbox and its method
 * chooser. Postal delivery shows the stored postal address or a prompt and records yzjd. When
 * checkVehStatus.getHpnfddyj() is "0", it also forces the temporary plate on, locks its method to
 * postal and fills in the temporary-plate address.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.FormUtils;

/**
 * 取件方式选择器<br>
 */
class DeliveryMethodTwoSelectListener implements DialogButtonListener {

    final DeliveryMethodTwoClickListener listener;

    private final String[] options;

    DeliveryMethodTwoSelectListener(DeliveryMethodTwoClickListener listener, String[] options) {
        this.listener = listener;
        this.options = options;
    }

    @Override
    public boolean onClick(View which) {
        // The clicked view's id indexes the option array, so ids must match array positions.
        String s = options[which.getId()];
        listener.activity.lqfsText.setText(s);
        if (s.equals(listener.activity.getString(R.string.zqwd))) {
            /**选择了网点自取**/
            if (listener.activity.pointAddressResult != null) {
                listener.activity.qjfsText.setText(listener.activity.pointAddressResult.getWdmc());
            } else {
                listener.activity.qjfsText.setText(R.string.add_new_zqwd_address);
            }
            listener.activity.repairCarEntity.setQjfs("ckzq");
            /**网点自取时可选择临时号牌**/
            listener.activity.needLshpCheckBox.setClickable(true);
            listener.activity.needLshpCheckBox.setOnCheckedChangeListener(listener.activity);
            listener.activity.linPaiPostText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.go_right, 0);
            listener.activity.linPaiPostText.setOnClickListener(listener.activity.linPaiPostClickListener);
        } else {
            /**选择了邮政地址**/
            if (listener.activity.addressResult != null) {
                listener.activity.qjfsText.setText(
                        new StringBuilder().append(listener.activity.addressResult.getSjrxm()).append("\t").
                                append(listener.activity.addressResult.getSjrsjh()).append("\n").
                                append(FormUtils.nullToEmpty(listener.activity.addressResult.getSjrdz())).toString());
            } else {
                listener.activity.qjfsText.setText(R.string.add_new_ems_address);
            }
            listener.activity.repairCarEntity.setQjfs("yzjd");

            // Constant-first equals means a null value falls to the else branch, which leaves the
            // temporary-plate controls editable.
            if ("0".equals(listener.activity.checkVehStatus.getHpnfddyj())) {
                /**邮递，否 只能选择临时号牌并且领取方式-建档邮寄地址**/
                listener.activity.needLshpCheckBox.setChecked(true);
                listener.activity.needLshpCheckBox.setClickable(false);
                listener.activity.needLshpCheckBox.setOnCheckedChangeListener(null);
                listener.activity.linPaiPostText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                listener.activity.linPaiPostText.setOnClickListener(null);
                // With the chooser disabled, the label is fixed to the yzjd string and the section
                // below mirrors a postal pick in DeliveryMethodSelectListener.
                listener.activity.linPaiPostText.setText(R.string.yzjd);
                listener.activity.lshpYzjdText.setVisibility(View.VISIBLE);
                listener.activity.ckzqText.setVisibility(View.GONE);
                listener.activity.repairCarEntity.setLsqjfs("yzjd");
                if (listener.activity.lsAddressResult == null) {
                    listener.activity.lshpYzjdText.setText(R.string.add_new_ems_address);
                } else {
                    listener.activity.repairCarEntity.setLsAddressResultEntity(listener.activity.lsAddressResult);
                    listener.activity.lshpYzjdText.setText(
                            new StringBuilder()
                                    .append(listener.activity.lsAddressResult.getSjrxm()).append("\t")
                                    .append(listener.activity.lsAddressResult.getSjrsjh()).append("\n")
                                    .append(FormUtils.nullToEmpty(listener.activity.lsAddressResult.getSjrdz())).toString());
                }
            } else {
                // Any value other than "0" restores the same editable state as self-pickup,
                // without changing whether the box is checked.
                listener.activity.needLshpCheckBox.setClickable(true);
                listener.activity.needLshpCheckBox.setOnCheckedChangeListener(listener.activity);
                listener.activity.linPaiPostText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.go_right, 0);
                listener.activity.linPaiPostText.setOnClickListener(listener.activity.linPaiPostClickListener);
            }
        }
        return true;
    }
}
