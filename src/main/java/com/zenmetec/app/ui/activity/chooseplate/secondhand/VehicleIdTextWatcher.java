/*
 * Text watcher for the vehicle identification field; it keeps a ChooseShPlateActivity reference
 * yet leaves all three callbacks empty, so typing changes no state here.
 */
package com.zenmetec.app.ui.activity.chooseplate.secondhand;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 车辆识别代号输入监听；与ChoosePlateActivity的一样不做处理
 */
class VehicleIdTextWatcher implements TextWatcher {

    final ChooseShPlateActivity activity;

    VehicleIdTextWatcher(ChooseShPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
