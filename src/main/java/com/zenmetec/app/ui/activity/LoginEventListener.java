/*
 * Receives login results for LoginActivity. It dismisses the request dialog for every event, so
 * that dialog must exist when any event arrives. It then queues LoginSuccessTask or
 * LoginFailureTask on the UI thread and does nothing more for other event types.
 */
package com.zenmetec.app.ui.activity;

import com.zenmetec.app.common.auth.AuthException;
import com.zenmetec.app.common.auth.AuthSuccess;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;

class LoginEventListener extends Listener {
    LoginEventListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(final Event event) {
        this.activity.requestDialog.dismiss();
        if (event instanceof AuthSuccess) {
            this.activity.runOnUiThread(new LoginSuccessTask(this));
        } else if (event instanceof AuthException) {
            this.activity.runOnUiThread(new LoginFailureTask(this, event));
        }
    }

    final LoginActivity activity;
}
