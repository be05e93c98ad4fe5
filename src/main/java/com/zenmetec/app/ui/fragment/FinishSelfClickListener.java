/*
 * On a click, broadcasts the ActivityFinishHelper finish action and then calls
 * ShouldFinishSelfBroadcastReceiver.send with the same stored context; TitleFragment.addBackButton
 * attaches it to its back button.
 */
package com.zenmetec.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ActivityFinishHelper;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;

class FinishSelfClickListener implements View.OnClickListener {
    private final Context context;

    FinishSelfClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.sendBroadcast(new Intent(ActivityFinishHelper.finishAction));
        ShouldFinishSelfBroadcastReceiver.send(context);
    }
}
