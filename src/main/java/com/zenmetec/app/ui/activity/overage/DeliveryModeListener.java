/*
 * Handles a pick in the delivery mode dialog by position. Item 0 switches the activity to mail
 * delivery and item 1 to branch pickup; each case updates the shown label, the stored mode and
 * which of the two layouts is visible.
 */
package com.zenmetec.app.ui.activity.overage;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager.DialogItem;
import com.zenmetec.app.ui.utils.DeliveryCode;

import java.util.List;

class DeliveryModeListener implements DialogButtonListener {

    final OverageFillInfoActivity activity;
    /**
     * The same item list that the dialog shows, so its order must match the cases below: mail
     * first, then pickup.
     */
    private final List customMenuItems;

    DeliveryModeListener(final OverageFillInfoActivity activity, final List customMenuItems) {
        this.activity = activity;
        this.customMenuItems = customMenuItems;
    }

    @Override
    public boolean onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case 0:
                activity.getWayText.setText(((DialogItem) customMenuItems.get(0)).text);
                activity.deliveryMode = DeliveryCode.MAIL_MODE;
                activity.mailLayout.setVisibility(View.VISIBLE);
                activity.selfLayout.setVisibility(View.GONE);
                break;
            case 1:
                activity.getWayText.setText(((DialogItem) customMenuItems.get(1)).text);
                activity.deliveryMode = DeliveryCode.SELF_MODE;
                activity.selfLayout.setVisibility(View.VISIBLE);
                activity.mailLayout.setVisibility(View.GONE);
                break;
            // Any other position changes nothing. When self pickup is disabled, the list holds
            // only item 0, so case 1 cannot occur.
            default:
                break;
        }
        return true;
    }
}
