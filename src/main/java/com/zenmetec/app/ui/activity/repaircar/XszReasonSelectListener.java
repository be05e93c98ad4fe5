/*
 * Stores the application reason picked from a dialog on RepairCarWriteDatumXszFirstActivity into
 * repairCarEntity and shows its display value in sqyyText.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;

import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

import java.util.List;

/**
 * 申请原因选择监听<br>
 */
class XszReasonSelectListener implements DialogButtonListener {

    final RepairCarWriteDatumXszFirstActivity activity;

    private final List items;

    XszReasonSelectListener(RepairCarWriteDatumXszFirstActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean onClick(View which) {
        /*选择申请原因*/
        IAppYwyy entity = (IAppYwyy) items.get(which.getId());
        // The clicked view's id is the list position; elements must be IAppYwyy for the cast to
        // succeed.
        activity.repairCarEntity.setAppsqyyEntity(entity);
        activity.sqyyText.setText(entity.getYwyyValue());
        return true;
    }
}
