/*
 * Handles a tap in the plate-type item dialog by copying the chosen item's text into the
 * fragment's label and its value into vehicleType, which submit sends.
 */
package com.zenmetec.app.ui.fragment.register;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

import java.util.List;

class PlateTypeCallback implements DialogButtonListener {
    final RegisterSecondStepBdjdcFragment fragment;
    private final List items;
	PlateTypeCallback(RegisterSecondStepBdjdcFragment fragment, List items) {
		super();
		this.fragment = fragment;
		this.items = items;
	}

    @Override
    public boolean onClick(View view) {
        // The tapped view's id is used as the position in items, so ids must match list indices.
        int which = view.getId();
        DialogManager.DialogItem item = (DialogManager.DialogItem) this.items.get(which);
        fragment.plateTypeText.setText(item.text);
        fragment.vehicleType = item.value;
        return true;
    }
}
