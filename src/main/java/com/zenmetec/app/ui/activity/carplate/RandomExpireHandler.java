/*
 * Once-a-second lock countdown for the pre-selected plates. It shows the seconds left and
 * reschedules itself. When lockSeconds drops below zero, it marks every slot unselected and
 * invalid, refreshes the list and reloads the choices.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

class RandomExpireHandler extends Handler {

    final VehPlateRandomFragment fragment;

    RandomExpireHandler(VehPlateRandomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.lockSeconds < 0) {
            // Marking slots invalid makes RandomItemSelectListener ignore them from now on.
            for (VehPlateRandomFragment.PlateSlot aPlate : fragment.prePlates) {
                aPlate.selected = false;
                aPlate.valid = false;
            }
            fragment.prePlateAdapter.notifyDataSetChanged();
            fragment.loadChoices();
        } else {
            fragment.leftTimeView.setText(Html.fromHtml("距失效" + fragment.lockSeconds + "秒"));
            fragment.lockExpireHandler.removeMessages(0);
            fragment.lockExpireHandler.sendEmptyMessageDelayed(0, 1000L);
        }
        // The decrement comes after the check, so a start of 3 shows 3 down to 0 and expires on
        // the fifth tick.
        fragment.lockSeconds -= 1;
    }
}
