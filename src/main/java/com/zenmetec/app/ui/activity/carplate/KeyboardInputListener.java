/*
 * Applies a custom keyboard's key presses to the plate number being typed in the fragment. Keys
 * with an Integer tag delete the last character (1111), clear the input (1112) or close the
 * keyboard (1113). Keys with a String tag append their text unless plateLength is already reached.
 * After each edit the focused plate field is refreshed. When the plate is full, letter and number
 * keys are disabled and confirm is enabled; otherwise the key list is reloaded for the current
 * prefix.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.KeyboardView;

class KeyboardInputListener implements KeyboardView.KeyClickListener {

    final VehPlateManuallyFragment fragment;

    KeyboardInputListener(VehPlateManuallyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            // function keys carry an Integer tag, character keys a String tag
            int i = (Integer) tag;
            if (i == 1111) {
                // Deleting from an empty plate leaves it unchanged.
                if (!TextUtils.isEmpty(fragment.currentPlateNo)) {
                    fragment.currentPlateNo = fragment.currentPlateNo.substring(0, fragment.currentPlateNo.length() - 1);
                }
            } else if (i == 1112) {
                fragment.clearInput();
                // Clear and close return early and skip the refresh below.
                return;
            } else if (i == 1113) {
                fragment.keyboardDialog.dismiss();
                return;
            }
        } else if (tag instanceof String) {
            String text = (String) tag;
            // Example: with plateLength 7 and seven characters typed, an eighth key only shows the
            // length toast.
            if (!TextUtils.isEmpty(fragment.currentPlateNo) && fragment.currentPlateNo.length() >= fragment.plateLength) {
                ToastUtils.showToast(fragment.getActivity(), "号牌不能超出"+fragment.plateLength+"位");
                return;
            }
            fragment.currentPlateNo = (new StringBuilder(String.valueOf(fragment.currentPlateNo))).append(text).toString();
            fragment.keyboardView.setKeyEnable(1112, true);
        }
        fragment.setFocusedPlateText(fragment.currentPlateNo);
        if (fragment.currentPlateNo.length() == fragment.plateLength) {
            fragment.keyboardView.setLetterNumberKeyEnable(false);
            // Confirm stays disabled while a countdown timer exists and is still running.
            if (fragment.countDownTimer == null || !fragment.countDownTimer.isRunning()) {
                fragment.setConfirmEnabled(true);
            }
        } else {
            fragment.loadKeyList(fragment.currentPlateNo);
        }
    }
}
