/*
 * Handles a choice in the delivery-mode dialog by putting the chosen item's text into the
 * activity, recording the delivery mode, and showing the layout for that mode while hiding the
 * other one.
 */
package com.zenmetec.app.ui.activity.expire;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.DeliveryCode;

import java.util.List;

class DeliveryModeListener implements DialogButtonListener {

	final FillInfoActivity activity;
	private final List<DialogManager.DialogItem> items;

    DeliveryModeListener(FillInfoActivity activity, List<DialogManager.DialogItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean onClick(View v) {
        // The clicked view's id is used as the index into items, so id 0 picks mail and id 1 picks
        // self pickup; any other id changes nothing but still returns true.
        switch (v.getId()) {
        case 0:
            activity.getWayText.setText(items.get(0).text);
            activity.deliveryMode = DeliveryCode.MAIL_MODE;
            activity.mailLayout.setVisibility(View.VISIBLE);
            activity.branchLayout.setVisibility(View.GONE);
            break;
        case 1:
            activity.getWayText.setText(items.get(1).text);
            activity.deliveryMode = DeliveryCode.SELF_MODE;
            activity.branchLayout.setVisibility(View.VISIBLE);
            activity.mailLayout.setVisibility(View.GONE);
            break;
        }
        return true;
    }
}
