/*
 * Moves from CheckShortMessageActivity to SelectCheckTypeActivity and hands over the accident as
 * the "entity" extra. It sends the ShouldFinishSelfGlobalBroadcastReceiver signal first, then
 * starts the new screen and finishes this one.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class CheckShortMessageSelectTypeListener implements DialogButtonListener {

    final CheckShortMessageActivity activity;

    CheckShortMessageSelectTypeListener(CheckShortMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        ShouldFinishSelfGlobalBroadcastReceiver.send(activity);
        activity.startActivity(new Intent(activity, SelectCheckTypeActivity.class).putExtra("entity", activity.accident));
        activity.finish();
        return true;
    }

}
