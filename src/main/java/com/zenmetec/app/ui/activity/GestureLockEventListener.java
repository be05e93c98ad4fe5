/*
 * Receives authentication results for the gesture lock screen. AuthSuccess goes to
 * GestureLockSuccessDelay and AuthException to GestureLockErrorDelay, both through runOnUiThread,
 * so the Handler each one creates binds to the UI thread. Any other event type is ignored.
 */
package com.zenmetec.app.ui.activity;

import com.zenmetec.app.common.auth.AuthException;
import com.zenmetec.app.common.auth.AuthSuccess;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;

class GestureLockEventListener extends Listener {
    GestureLockEventListener(final GestureLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof AuthSuccess) {
            activity.runOnUiThread(new GestureLockSuccessDelay(this));
        } else if (event instanceof AuthException) {
            activity.runOnUiThread(new GestureLockErrorDelay(this, event));
        }
    }

    final GestureLockActivity activity;
}
