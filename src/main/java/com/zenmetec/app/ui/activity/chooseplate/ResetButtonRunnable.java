/*
 * Runnable that puts the holder button's label back to the plain read_and_agree text and
 * re-enables the button, reversing what CountdownRunnable sets.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import com.zenmetec.app.ui.R;

class ResetButtonRunnable implements Runnable {

    final ProtocolActivity.ButtonEnableTimer holder;

    ResetButtonRunnable(ProtocolActivity.ButtonEnableTimer holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.button.setText(R.string.read_and_agree);
        holder.button.setEnabled(true);
    }

}
