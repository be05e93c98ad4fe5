/*
 * Tap handler for each number row built by PhoneCallHelper.chooseNumber: the number comes from the
 * view's tag, and only a String tag starts a direct call.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;

class NumberClickListener implements View.OnClickListener {
    final PhoneCallHelper helper;

    NumberClickListener(PhoneCallHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        Object tv = v.getTag();
        if (tv instanceof String){
            String number = (String) tv;
            helper.callNumber(v.getContext(), number, true);
        }
    }
}
