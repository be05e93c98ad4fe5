/*
 * Applies the pickup method picked in DeliveryMethodClickListener's dialog to the temporary-plate
 * section of the activity. Choosing the zqwd string shows the outlet text, hides the postal text
 * and records code ckzq; any other choice does the reverse and records code yzjd. In each branch,
 * a stored address, if present, is copied into repairCarEntity and shown; otherwise a prompt to
 * add one is shown.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.FormUtils;

/**
 * 取件方式选择监听<br>
 */
class DeliveryMethodSelectListener implements DialogButtonListener {

    final DeliveryMethodClickListener listener;

    private final String[] options;

    DeliveryMethodSelectListener(DeliveryMethodClickListener listener, String[] options) {
        this.listener = listener;
        this.options = options;
    }

    @Override
    public boolean onClick(View which) {
        // The clicked view's id is used as the array position, so the dialog must give option
        // views ids 0..length-1; any other id throws ArrayIndexOutOfBoundsException.
        String s = options[which.getId()];
        listener.activity.linPaiPostText.setText(s);
        if (s.equals(listener.activity.getString(R.string.zqwd))) {
            /**选择了网点自取**/
            listener.activity.lshpYzjdText.setVisibility(View.GONE);
            listener.activity.ckzqText.setVisibility(View.VISIBLE);
            listener.activity.repairCarEntity.setLsqjfs("ckzq");
            // With no outlet stored, only the prompt is shown and the entity's outlet is left as
            // it was.
            if (listener.activity.lsPointAddressResult == null) {
                listener.activity.ckzqText.setText(R.string.add_new_zqwd_address);
            } else {
                listener.activity.repairCarEntity.setLsPointAddressEntity(listener.activity.lsPointAddressResult);
                listener.activity.ckzqText.setText(listener.activity.lsPointAddressResult.getWdmc());
            }
        } else {
            /**选择了邮政地址**/
            listener.activity.lshpYzjdText.setVisibility(View.VISIBLE);
            listener.activity.ckzqText.setVisibility(View.GONE);
            listener.activity.repairCarEntity.setLsqjfs("yzjd");
            if (listener.activity.lsAddressResult == null) {
                listener.activity.lshpYzjdText.setText(R.string.add_new_ems_address);
            } else {
                listener.activity.repairCarEntity.setLsAddressResultEntity(listener.activity.lsAddressResult);
                // Shown as name, tab, phone, newline, address; only the address goes through
                // nullToEmpty.
                listener.activity.lshpYzjdText.setText(
                        new StringBuilder().append(listener.activity.lsAddressResult.getSjrxm()).append("\t").append(listener.activity.lsAddressResult.getSjrsjh()).append("\n").append(FormUtils.nullToEmpty(listener.activity.lsAddressResult.getSjrdz())).toString());
            }
        }
        return true;
    }
}
