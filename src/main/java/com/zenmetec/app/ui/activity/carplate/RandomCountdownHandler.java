/*
 * Once-a-second countdown for the random plate list. While tempSeconds is non-negative it shows
 * the seconds left and schedules the next tick; once the value goes negative it clears the list
 * and stops rescheduling.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

class RandomCountdownHandler extends Handler {
    final VehPlateRandomFragment fragment;

    RandomCountdownHandler(VehPlateRandomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.tempSeconds >= 0) {
            fragment.pageLeftTimeView.setText(Html.fromHtml("距失效" + fragment.tempSeconds + "秒"));
            // Pending what-0 messages are removed first, so only one tick stays queued.
            fragment.tempCountdownHandler.removeMessages(0);
            fragment.tempCountdownHandler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            fragment.randomPlates.clear();
            fragment.randomAdapter.notifyDataSetChanged();
        }
        // Example: starting from 2 it shows 2, 1 and 0, then clears on the fourth tick, when
        // tempSeconds is -1.
        fragment.tempSeconds -= 1;
    }
}
