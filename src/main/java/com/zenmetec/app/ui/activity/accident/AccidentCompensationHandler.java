/*
 * Passes each message delivered on the given looper to the activity's chooseCity, converting the
 * message object to a string; messages with a null obj are dropped without calling the activity.
 */
package com.zenmetec.app.ui.activity.accident;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AccidentCompensationHandler extends Handler {
    final AccidentCompensationActivity activity;

    AccidentCompensationHandler(AccidentCompensationActivity activity,
            Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null)
            activity.chooseCity(msg.obj.toString());
    }
}
