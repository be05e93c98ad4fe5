/*
 * Copies the tapped entry of the seller ID-type dialog into the activity's sellerIdTypeText and
 * returns true.
 */
package com.zenmetec.app.ui.activity.chooseplate.secondhand;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

import java.util.List;

class VoucherTypeSelectListener implements DialogButtonListener {

    final VehShPlateInfoActivity activity;
    private final List voucherTypes;

    VoucherTypeSelectListener(VehShPlateInfoActivity activity, List voucherTypes) {
        this.activity=activity;
        this.voucherTypes=voucherTypes;
    }

    @Override
    public boolean onClick(View dialog) {
        // The clicked view's id is used as the index into voucherTypes, so each item view's id
        // must equal its list position.
        int id=dialog.getId();
        DialogManager.DialogItem item=(DialogManager.DialogItem)voucherTypes.get(id);
        activity.sellerIdTypeText.setText(item.text);
        return true;
    }
}
