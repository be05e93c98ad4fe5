/*
 * Handles a choice in a list dialog on the plate info screen, using the clicked view's id as the
 * index into plateNames.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class PlateInfoKeyClickListener implements DialogButtonListener {

    final VehPlateInfoActivity activity;
    private final String[] plateNames;

    PlateInfoKeyClickListener(VehPlateInfoActivity activity, String[] names) {
        this.activity = activity;
        plateNames = names;
    }

    @Override
    public boolean onClick(View view) {
        // View ids must be valid indexes. For example, id 2 shows plateNames[2] and passes "2" to
        // updateCertLabel.
        activity.certTypeText.setText(plateNames[view.getId()]);
        activity.updateCertLabel(String.valueOf(view.getId()));
        // The brand and model texts are reset whenever a new choice is made.
        activity.brandText.setText("");
        activity.modelText.setText("");
        return true;
    }
}
