/*
 * Opens the same qjfs pickup-method dialog for the main pickup field. The current lqfsText text is
 * passed as the preselected entry, and the option array is shared with a
 * DeliveryMethodTwoSelectListener so the clicked index can be mapped back to its string.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

/**
 * 取件方式选择监听器<br>
 */
class DeliveryMethodTwoClickListener implements View.OnClickListener {

    final RepairCarWriteDatumCarFirstActivity activity;

    DeliveryMethodTwoClickListener(RepairCarWriteDatumCarFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        /**取件方式选择**/
        String[] messages = activity.getResources().getStringArray(R.array.qjfs);
        String title = "取件方式";
        String selectedMessage = activity.lqfsText.getText().toString();
        DialogManager.getInstance().showArrayDialog(activity, title, messages, selectedMessage, new DeliveryMethodTwoSelectListener(this, messages));
    }
}
