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
        // When the time is up, every item is deselected and made unselectable, no further tick is
        // posted, and the activity is notified.
        if (activity.bottomCountdown< 0) {
            for (VehChangeRandomActivity.PlateItem t : activity.bottomPlateList) {
                t.selected = false;
                t.selectable = false;
            }
            activity.bottomAdapter.notifyDataSetChanged();
            activity.onBottomCountdownEnd();
        } else {
            activity.bottomCountdownText.setText(Html.fromHtml("距失效" + activity.bottomCountdown + "秒"));
            // Only one pending tick is kept queued.
            activity.bottomHandler.removeMessages(0);
            activity.bottomHandler.sendEmptyMessageDelayed(0, 1000);
        }
        activity.bottomCountdown--;
    }

}
