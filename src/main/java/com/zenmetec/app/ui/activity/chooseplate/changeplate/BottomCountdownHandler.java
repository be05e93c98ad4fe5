package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

/**
 * Counts the bottom list down once a second, in the same order as the top countdown.
 */
class BottomCountdownHandler extends Handler {

    final VehChangeRandomActivity activity;

    BottomCountdownHandler(VehChangeRandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // When the time is up, every item is deselected and invalidated, no further tick is
        // posted, and the chosen plate is released on the server.
        if (activity.chooseCountdown< 0) {
            for (VehChangeRandomActivity.PlateItem t : activity.batchItems) {
                t.selected = false;
                t.valid = false;
            }
            activity.batchAdapter.notifyDataSetChanged();
            activity.removeChoose();
        } else {
            activity.leftTimeView.setText(Html.fromHtml("距失效" + activity.chooseCountdown + "秒"));
            // Only one pending tick is kept queued.
            activity.chooseHandler.removeMessages(0);
            activity.chooseHandler.sendEmptyMessageDelayed(0, 1000);
        }
        activity.chooseCountdown--;
    }

}
