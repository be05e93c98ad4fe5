/*
 * Handles a pick in the downgraded car type dialog. It stores the picked index on the activity,
 * shows the picked type, and rewrites the downgrade field by swapping the shown type for the new
 * one.
 */
package com.zenmetec.app.ui.activity.overage;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

import org.apache.http.util.TextUtils;

class CarTypeListener implements DialogButtonListener {

    final OverageFillInfoActivity activity;

    CarTypeListener(final OverageFillInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        // The view id is used as the position in carTypeOptions.
        activity.selectedIndex = view.getId();
        final String selectedType = activity.carTypeOptions.get(activity.selectedIndex);
        final String oldType = activity.downgradeCarTypeText.getText().toString();
        final String currentType = activity.descText.getText().toString();
        String newType = "";
        // Example: downgrade field "C1", shown type "C1", pick "C2" gives "C2". An empty field, or
        // one not containing the shown type, is kept unchanged.
        if (!TextUtils.isEmpty(oldType) && oldType.contains(currentType)) {
            newType = oldType.replaceAll(currentType, selectedType);
        } else {
            newType = oldType;
        }
        activity.descText.setText(selectedType);
        activity.downgradeCarTypeText.setText(newType);
        return true;
    }
}
