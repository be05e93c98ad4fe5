/*
 * Runs the per-second countdown for the top random list by reposting itself while randomCountdown
 * is zero or more, then empties randomItems once it goes negative.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

class TopCountdownHandler extends Handler {

    final VehChangeRandomActivity activity;

    TopCountdownHandler(VehChangeRandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.randomCountdown >= 0) {
            activity.pageLeftTimeView.setText(Html.fromHtml("距失效" + activity.randomCountdown + "秒"));
            activity.randomHandler.removeMessages(0);
            activity.randomHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            activity.randomItems.clear();
            activity.randomAdapter.notifyDataSetChanged();
        }
        // The decrement follows every tick; starting at 2, the label shows 2, 1 and 0, and the
        // fourth tick clears the list.
        activity.randomCountdown--;
    }

}
