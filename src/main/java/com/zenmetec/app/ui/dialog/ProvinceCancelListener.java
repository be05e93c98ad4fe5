/*
 * Dismisses the ProvinceSelectDialog from its cancel button without calling the province listener,
 * so no selection is reported.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;

class ProvinceCancelListener implements View.OnClickListener{

    final ProvinceSelectDialog dialog;

    ProvinceCancelListener(final ProvinceSelectDialog provinceselectdialog) {
        super();
        dialog = provinceselectdialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
