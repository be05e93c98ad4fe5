/*
 * Opens the qjfs pickup-method dialog on RepairCarWriteDatumHgzmFirstActivity. The text currently
 * in mailWayText is passed as the preselected entry, and the same option array goes to an
 * HgzmDeliveryMethodSelectListener, which maps the clicked index back to its string.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

/**
 * 选择取件方式点击事件监听器<br>
 */
class HgzmDeliveryMethodClickListener implements View.OnClickListener {

    final RepairCarWriteDatumHgzmFirstActivity activity;

    HgzmDeliveryMethodClickListener(RepairCarWriteDatumHgzmFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] messages = activity.getResources().getStringArray(R.array.qjfs);
        String title = "取件方式";
        String selectedMessage = activity.mailWayText.getText().toString();
        DialogManager.getInstance().showArrayDialog(activity,
                title, messages, selectedMessage,
                new HgzmDeliveryMethodSelectListener(this, messages));
    }
}
