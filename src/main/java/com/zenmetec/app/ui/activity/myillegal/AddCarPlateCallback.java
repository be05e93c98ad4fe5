/*
 * Receives the province value picked in ProvinceSelectDialog and shows it unchanged in the add-car
 * activity's plate text view.
 */
package com.zenmetec.app.ui.activity.myillegal;

import com.zenmetec.app.ui.dialog.ProvinceSelectDialog;

class AddCarPlateCallback implements ProvinceSelectDialog.ProvinceSelectListener
{
    final MyIllegalAddCarActivity activity;

    AddCarPlateCallback(MyIllegalAddCarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProvinceSelected(String value)
    {
        activity.plateTextView.setText(value);
    }
}
