/*
 * Receives the province picked in the province dialog and shows it as the plate prefix label,
 * which submit later puts in front of the typed plate number.
 */
package com.zenmetec.app.ui.fragment.register;

import com.zenmetec.app.ui.dialog.ProvinceSelectDialog;

class PlateNumberCallback implements ProvinceSelectDialog.ProvinceSelectListener {
    final RegisterSecondStepBdjdcFragment fragment;

    PlateNumberCallback(RegisterSecondStepBdjdcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProvinceSelected(String province) {
        fragment.plateNumberText.setText(province);
    }
}
